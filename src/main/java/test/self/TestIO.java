/*
 * Command-line tool that copies files between the local disk and the Hadoop file system given by
 * the default Configuration, or prints a remote file's contents. main picks an operation from the
 * first argument, and each helper opens its own FileSystem, does one transfer and closes it. An
 * unrecognised operation does nothing.
 */
package test.self;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

public class TestIO {


    public static void uploadLocalToHdfs(String local, String remote) throws Exception {


        // 做一个configuration
        Configuration config = new Configuration();

        // 构建文档系统
        FileSystem hdfs = FileSystem.get(config);

        Path src = new Path(local);

        // Paths without a scheme resolve against the configured default file system.
        Path dst = new Path(remote);

        // fs的复制文件方法,需要路径
        hdfs.copyFromLocalFile(src, dst);


        // Closed only when the copy returns; an exception from the copy skips this close.
        hdfs.close();

    }


    public static void downHdfsToLocal(String remote, String local) throws Exception {
        // 做一个configuration
        Configuration config = new Configuration();

        // 构建文档系统
        FileSystem hdfs = FileSystem.get(config);

        Path localPath = new Path(local);

        Path remotePath = new Path(remote);

        hdfs.copyToLocalFile(remotePath, localPath);


        hdfs.close();
    }


    // 从远程读取出数据
    public static void readSthFromRemote(String remote) throws Exception {
        // 做一个configuration
        Configuration config = new Configuration();

        // 构建文档系统
        FileSystem hdfs = FileSystem.get(config);


        Path remotePath = new Path(remote);

        // The stream is closed by try-with-resources before the finally block closes the file
        // system.
        try (FSDataInputStream fsInputStream = hdfs.open(remotePath)) {

            FileStatus fileStatus = hdfs.getFileStatus(remotePath);

            long fileLength = fileStatus.getLen();

            // Lengths above Integer.MAX_VALUE make parseInt throw NumberFormatException; a 3 GB
            // file, for example, is never read.
            int fileIntLength = Integer.parseInt(String.valueOf(fileLength));

            byte[] bytes = new byte[fileIntLength];

            // readFully fills the whole buffer from offset 0 and fails if the file yields fewer
            // bytes.
            fsInputStream.readFully(bytes,0,fileIntLength);


            System.out.println("read out data is \n" + new String(bytes,"UTF-8"));
        } finally {
            hdfs.close();
        }

    }


    /**
     * 三个方法,
     *
     * test hadoop fs -upload/-down/-read local remote
     */
    public static void main(String[] args) throws Exception {
        // Missing arguments throw ArrayIndexOutOfBoundsException; upload and down need three, read
        // needs two.
        String oper = args[0];

        // Lower-casing makes the match case-insensitive, so -UPLOAD also selects upload.
        if (oper.toLowerCase().equals("-upload")) {
            System.out.println("process is upload");

            uploadLocalToHdfs(args[1], args[2]);

        } else if (oper.toLowerCase().equals("-down")) {

            System.out.println("process is down sth");
            downHdfsToLocal(args[1], args[2]);

        } else if (oper.toLowerCase().equals("-read")) {
            System.out.println("process is down sth");
            readSthFromRemote(args[1]);

        }
    }
}
