/*
 * Drives TestIO's main with -upload, -down and -read, plus a flag in the wrong case and an unknown
 * flag, against an in-process HDFS cluster started once for the class. Each test captures standard
 * output as UTF-8, then checks either the printed text or the file bytes. Files are checked
 * through a separate FileSystem handle, and local files live in a per-test temporary folder.
 * Reading a missing path is expected to throw FileNotFoundException.
 */
package test.self;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.hdfs.DFSTestUtil;
import org.apache.hadoop.hdfs.MiniDFSCluster;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs TestIO's command line against a real HDFS on the port that the test core-site.xml names. */
public class TestIOTest {

    /**
     * The accented and CJK characters turn any decoding other than UTF-8 into a failed comparison.
     */
    private static final String TEXT = "héllo, 世界\nline 2\n";
    private static final byte[] BYTES = TEXT.getBytes(StandardCharsets.UTF_8);
    /**
     * TEXT already ends in a newline, so the extra "\n" means -read output ends with a blank line
     * after two header lines.
     */
    private static final String READ_OUT = "process is down sth\nread out data is \n" + TEXT + "\n";

    private static MiniDFSCluster cluster;
    private static FileSystem hdfs;

    @Rule
    public TemporaryFolder local = new TemporaryFolder();

    @BeforeClass
    public static void startHdfs() throws Exception {
        Configuration conf = new Configuration();
        // The name node binds to the port of the configured default filesystem URI, so TestIO's
        // own Configuration reaches this cluster without extra setup.
        cluster = new MiniDFSCluster.Builder(conf).nameNodePort(FileSystem.getDefaultUri(conf).getPort()).build();
        // Not the cached instance, which TestIO closes after each operation.
        hdfs = FileSystem.newInstance(conf);
    }

    @AfterClass
    public static void stopHdfs() throws Exception {
        hdfs.close();
        cluster.shutdown();
    }

    private static String run(String... args) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Encoding the stream as UTF-8 and decoding it the same way on return lets the non-ASCII
        // characters come back unchanged.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            TestIO.main(args);
        } finally {
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    @Test
    public void uploadCopiesALocalFileIntoHdfs() throws Exception {
        File file = local.newFile();
        Files.write(file.toPath(), BYTES);
        run("-upload", file.getPath(), "/up.txt");
        assertArrayEquals(BYTES, DFSTestUtil.readFileAsBytes(hdfs, new Path("/up.txt")));
    }

    @Test
    public void downCopiesAnHdfsFileToALocalPath() throws Exception {
        DFSTestUtil.writeFile(hdfs, new Path("/down.txt"), BYTES);
        // The target file is not created in advance, so -down must create it itself.
        File file = new File(local.getRoot(), "down.txt");
        run("-down", "/down.txt", file.getPath());
        assertArrayEquals(BYTES, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void readPrintsTheFileAsUtf8() throws Exception {
        DFSTestUtil.writeFile(hdfs, new Path("/read.txt"), BYTES);
        assertEquals(READ_OUT, run("-read", "/read.txt"));
    }

    @Test
    public void flagsIgnoreCaseAndUnknownOnesDoNothing() throws Exception {
        DFSTestUtil.writeFile(hdfs, new Path("/case.txt"), BYTES);
        assertEquals(READ_OUT, run("-READ", "/case.txt"));
        // An unknown flag must print nothing and leave no target file behind, which the next
        // assertion confirms.
        assertEquals("", run("-copy", "/case.txt", "/copy.txt"));
        assertFalse(hdfs.exists(new Path("/copy.txt")));
    }

    @Test(expected = FileNotFoundException.class)
    public void readOfAMissingPathThrows() throws Exception {
        run("-read", "/missing.txt");
    }
}
