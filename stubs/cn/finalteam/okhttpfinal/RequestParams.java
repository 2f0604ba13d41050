// Stand-in for okhttpfinal 2.x: RequestParams, the form fields and files of one request.
package cn.finalteam.okhttpfinal;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {
    final List<String[]> fields = new ArrayList<>();
    final Map<String, File> files = new LinkedHashMap<>();

    public void addFormDataPart(String key, String value) {
        fields.add(new String[]{key, value == null ? "" : value});
    }

    public void addFormDataPart(String key, int value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, boolean value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, File file) {
        if (file != null) files.put(key, file);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String[] f : fields) sb.append(sb.length() == 0 ? "" : "&").append(f[0]).append('=').append(f[1]);
        for (Map.Entry<String, File> f : files.entrySet())
            sb.append(sb.length() == 0 ? "" : "&").append(f.getKey()).append('=').append(f.getValue().getPath());
        return sb.toString();
    }
}
