/*
 * Splits a sample string into whitespace-separated tokens and prints each token on its own line.
 */
package test.random;

import java.util.StringTokenizer;

/**
 * 测试随机代码和语法
 *
 */
public class RandomTest {


    public static void main(String[] args) {

        String line = "1 2,	3+asd\nkk";


        // Only whitespace delimits by default, so commas and plus signs stay inside tokens, giving
        // "2," and "3+asd".
        StringTokenizer strToken =   new StringTokenizer(line);
        while(strToken.hasMoreElements()){
            System.out.println(strToken.nextElement());
        }



    }
}
