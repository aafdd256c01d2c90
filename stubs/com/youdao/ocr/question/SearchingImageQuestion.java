// Replacement for the Youdao question-search SDK's SearchingImageQuestion: posts the photo to the
// app's data service (Urls.BASE_URL + "question/search", body {"image": base64}) on a background
// thread and hands back its JSON answer {"questions":[...]} when it holds a question.
package com.youdao.ocr.question;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.homework.fw.gfz.https.Urls;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class SearchingImageQuestion {
    private final OCRParameters parameters;

    private SearchingImageQuestion(OCRParameters parameters) {
        this.parameters = parameters;
    }

    public static SearchingImageQuestion getInstance(OCRParameters parameters) {
        return new SearchingImageQuestion(parameters);
    }

    public void startSearching(String base64Image, OCRListener listener) {
        Thread thread = new Thread(() -> search(base64Image, listener));
        thread.setDaemon(true);
        thread.start();
    }

    private void search(String base64Image, OCRListener listener) {
        int status;
        String body = null;
        try {
            JsonObject request = new JsonObject();
            request.addProperty("image", base64Image);
            HttpURLConnection connection = (HttpURLConnection) new URL(Urls.BASE_URL + "question/search").openConnection();
            connection.setConnectTimeout(parameters.getTimeout());
            connection.setReadTimeout(parameters.getTimeout());
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_OK) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        bytes.write(buffer, 0, n);
                    }
                }
                body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
            connection.disconnect();
        } catch (Exception e) {
            listener.onError(new OcrErrorCode(1, "无法连接题库服务"));
            return;
        }
        if (body == null) {
            listener.onError(new OcrErrorCode(status, "题库服务出错"));
            return;
        }
        JsonArray questions = null;
        try {
            JsonElement element = new JsonParser().parse(body).getAsJsonObject().get("questions");
            if (element != null && element.isJsonArray()) {
                questions = element.getAsJsonArray();
            }
        } catch (RuntimeException e) {
            // Not a JSON object: handled below like a missing list.
        }
        if (questions == null) {
            listener.onError(new OcrErrorCode(1, "题库服务的回答无法读取"));
        } else if (questions.size() == 0) {
            listener.onError(new OcrErrorCode(0, "没有找到匹配的题目"));
        } else {
            listener.onResult(body);
        }
    }
}
