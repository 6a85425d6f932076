/*
 * Downloads a plain-text update descriptor and turns it into an UpdateInfo. getUpDateInfo reads
 * the whole response as GBK text, joins the lines without separators and splits the result on '&'
 * to fill in the version name, description, url and version code. It blocks on the network, so on
 * Android it must run off the main thread. The constructor ignores its Context.
 */
package com.alnera.borrower.model;

import android.content.Context;

import com.alnera.borrower.entity.UpdateInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateInfoService {

    public UpdateInfoService(Context context) {}

    public UpdateInfo getUpDateInfo() throws Exception {
        BufferedReader in = null;
        StringBuffer sb = new StringBuffer();
        UpdateInfo upDateInfo = new UpdateInfo();
        try {
            // The host comes from the borrower.server property when it is set; that value must end
            // in '/' for the file name to be appended correctly.
            URL url = new URL(System.getProperty("borrower.server", "https://updates.example/") + "appupdate.txt");


            HttpURLConnection conn = (HttpURLConnection) url
                    .openConnection();

            in = new BufferedReader(new InputStreamReader(conn.getInputStream(),
                    "gbk"));

            String line;
            // Line breaks are dropped, so a field that is split across lines is joined back into
            // one piece.
            while ((line = in.readLine()) != null) {
                sb.append(line);
            }

        } catch (Exception e){
            // A read failure is printed and passed on to the caller, so no parsing runs on a
            // partial read.
            e.printStackTrace();
            throw e;
        }

        finally {
            // A failure to close is printed and swallowed, so it cannot replace the read result or
            // the exception already on its way out.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        //截取新版本号并且赋值
        String str = sb.toString();
        // Index 0 is skipped: for the text "v&1.2&notes&addr&12", versionName is 1.2, description
        // is notes, url is addr and versionCode is 12. Text with fewer than five parts throws
        // ArrayIndexOutOfBoundsException, and the text is split again for each field.
        upDateInfo.setVersionName(str.split("&")[1]);
        upDateInfo.setDescription(str.split("&")[2]);
        upDateInfo.setUrl(str.split("&")[3]);
        upDateInfo.setVersionCode(str.split("&")[4]);
        return upDateInfo;
    }

}
