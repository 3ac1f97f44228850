/* Stand-in for the easyFTP library (not served by any registry), handing on to commons-net's FTPClient. */
package com.adeel.library;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

import java.io.IOException;
import java.io.InputStream;

public class easyFTP {
    private final FTPClient ftpClient = new FTPClient();

    public void connect(String host, String user, String password) throws IOException {
        ftpClient.connect(host);
        if (!ftpClient.login(user, password)) {
            throw new IOException("Login failed: " + ftpClient.getReplyString());
        }
        ftpClient.enterLocalPassiveMode();
        ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
    }

    public void setWorkingDirectory(String directory) throws IOException {
        if (!ftpClient.changeWorkingDirectory(directory)) {
            throw new IOException("No such directory: " + directory);
        }
    }

    public void disconnect() throws IOException {
        if (ftpClient.isConnected()) {
            ftpClient.disconnect();
        }
    }

    public void uploadFile(InputStream inputStream, String fileName) throws IOException {
        try {
            if (!ftpClient.storeFile(fileName, inputStream)) {
                throw new IOException("Upload failed: " + ftpClient.getReplyString());
            }
        } finally {
            inputStream.close();
        }
    }
}
