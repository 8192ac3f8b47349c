// Stand-in for Minecraft's GsonHelper: reads JSON leniently into a type.
package net.minecraft.util;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.Reader;

public class GsonHelper {
    public static <T> T m_13776_(Gson gson, Reader reader, Class<T> type) {
        JsonReader jsonReader = new JsonReader(reader);
        jsonReader.setLenient(true);
        return gson.fromJson(jsonReader, type);
    }
}
