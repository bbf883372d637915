/*
 * Loads a text asset line by line into one string, and turns any read failure into a null result.
 */
package bll.services;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ResourceLoaderService {
    /**
     * Reads a whole asset as UTF-8 text. Returns null when the asset cannot be read.
     */
    public static String getFileContentFromAssets(Context context, String fileName) {
        StringBuilder content = new StringBuilder();

        // Both the stream and the reader are closed on exit, including when readLine throws.
        try (InputStream stream = context.getAssets().open(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line gets a '\n', the last one included, so line endings come out as '\n',
                // a non-empty asset ends with one, and an empty asset gives an empty string.
                content.append(line).append('\n');
            }
        } catch (IOException e) {
            return null;
        }

        return content.toString();
    }
}
