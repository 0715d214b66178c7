/*
 * Retrofit Converter that reads a whole response body into text. It returns that text as-is when
 * the caller asks for a String, and otherwise parses it with Gson into the requested type. Only
 * the response direction is implemented: toBody returns null.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.util;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

//class responsible for deserialization of JSON responses
public class DynamicJsonConverter implements Converter {

    /**
     * Any failure is wrapped in ConversionException, whether reading, closing or Gson parsing. The
     * stream is closed only when fromStream finishes without throwing.
     */
    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        try {
            InputStream in = body.in();
            String text = fromStream(in);
            in.close();

            // A String target gets the rebuilt text, so its line endings are always CRLF and it
            // always ends with one.
            if (String.class.equals(type)) {
                return text;
            }

            return new Gson().fromJson(text, type);

        } catch (Exception e) {
            throw new ConversionException(e);
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        // Won't be used, just implementing
        return null;
    }

    /**
     * readLine drops each line terminator and the loop adds "\r\n" after every line, including the
     * last. For example, "a\nb" becomes "a\r\nb\r\n". The reader uses the platform default
     * charset.
     */
    private static String fromStream(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder out = new StringBuilder();
        String newLine = "\r\n";
        String line;
        while ((line = reader.readLine()) != null) {
            out.append(line);
            out.append(newLine);
        }
        return out.toString();
    }
}
