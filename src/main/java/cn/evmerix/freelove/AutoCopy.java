/*
 * Collects the path of every file ending in java or kt under a fixed source folder, including
 * subfolders, and appends each file's text, line by line, to one fixed target file. main gets the
 * list from getFileList, prints its size and each path, then calls copy once per path in list
 * order. The target is opened in append mode, so running the program again adds to the existing
 * file rather than replacing it.
 */
package cn.evmerix.freelove;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class AutoCopy {
    //项目本地路径
    private static final String originFilePath = "D:\\workSpace\\workProject\\specialChat\\app\\src\\main\\java\\cn\\evmerix\\freelove\\ui";
    //要保存的文件 的地址
    private static final String targetFilePath = "D:\\workSpace\\workProject\\specialChat\\app\\src\\main\\java\\cn\\figo\\freelove\\code.txt";

    public static void main(String[] args) {
        List<String> fileList = getFileList(originFilePath);
        if (null != fileList) {
            System.out.println("list size  =  " + fileList.size());
            for (String filePath : fileList) {
                System.out.println("file path =  " + filePath);
                copy(filePath, targetFilePath);
            }
        }
    }

    /**
     * Depth-first walk: a subdirectory's files are added at the point where it appears in
     * listFiles order, which the platform does not sort. A missing path or a plain file makes
     * listFiles return null, giving an empty list.
     */
    private static List<String> getFileList(String sourceFilePath) {
        List<String> fileList = new ArrayList<>();
        File file = new File(sourceFilePath);
        File[] files = file.listFiles();
        if (null != files) {
            for (int i = 0; i < files.length; i++) {
                String fileName = files[i].getName();
                if (files[i].isDirectory()) {
                    fileList.addAll(getFileList(files[i].getAbsolutePath()));
                } else if (fileName.endsWith("java") || fileName.endsWith("kt")) {
                    String filePath = files[i].getAbsolutePath();
                    fileList.add(filePath);
                }
            }
        }
        return fileList;
    }

    /**
     * Each call reopens the target for appending, so files end up one after another in the order
     * main passes them. Both sides use the platform default charset. Any exception is printed and
     * swallowed, so one unreadable file does not stop the loop in main.
     */
    private static void copy(String sourcePath, String targetPath) {
        try (FileInputStream fileInputStream = new FileInputStream(sourcePath);
             FileOutputStream fileOutputStream = new FileOutputStream(targetPath, true)) {
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream);
            BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
            String line;
            line = bufferedReader.readLine();
            // Writes a line break before the first line, so each copied file starts on a fresh
            // line after whatever was appended before it.
            bufferedWriter.newLine();
            while (line != null) {
                bufferedWriter.write(line);
                bufferedWriter.newLine();
                line = bufferedReader.readLine();
            }
            // Needed because closing the OutputStreamWriter below does not empty the
            // BufferedWriter's own buffer, so its last lines would be lost.
            bufferedWriter.flush();
            inputStreamReader.close();
            bufferedReader.close();
            outputStreamWriter.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
