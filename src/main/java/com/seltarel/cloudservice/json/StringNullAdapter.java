/*
 * Makes Gson treat String nulls as empty text in both directions: a JSON null reads as "" and a
 * null String writes as "".
 */
package com.seltarel.cloudservice.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StringNullAdapter
  extends TypeAdapter<String>
{
  public String read(JsonReader reader)
    throws IOException
  {
    if (reader.peek() == JsonToken.NULL) {
      // The null token must be consumed before returning, or the reader would stay on it.
      reader.nextNull();
      return "";
    }

    return reader.nextString();
  }

  public void write(JsonWriter writer, String value) throws IOException {
    if (value == null) {
      writer.value("");
      return;
    }
    writer.value(value);
  }
}
