/*
 * Gson type adapter for AttributeModifier that writes the id as a nested namespace/path object
 * alongside amount and operation, and rebuilds a modifier from that same shape.
 */
package com.pelvitix.witcherworld.core.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class TagAdapter extends TypeAdapter<AttributeModifier> {
  @Override
  public void write(JsonWriter out, AttributeModifier value) throws IOException {
    JsonObject jsonObject = new JsonObject();
    JsonObject resourceLocationJson = new JsonObject();
    resourceLocationJson.addProperty("namespace", value.id().getNamespace());
    resourceLocationJson.addProperty("path", value.id().getPath());
    jsonObject.add("id", resourceLocationJson);
    jsonObject.addProperty("amount", Double.valueOf(value.amount()));
    jsonObject.addProperty("operation", value.operation().toString());
    // The object is written through a fresh Gson built with this adapter, so the output is
    // pretty-printed.
    getGsonWithTagAdapter().toJson(jsonObject, out);
  }
  
  @Override
  public AttributeModifier read(JsonReader in) throws IOException {
    JsonObject jsonObject = new JsonObject();
    jsonObject = JsonParser.parseReader(in).getAsJsonObject();
    ResourceLocation id = ResourceLocation.fromNamespaceAndPath(jsonObject.get("id").getAsJsonObject().get("namespace").getAsString(), jsonObject.get("id").getAsJsonObject().get("path").getAsString());
    double amount = jsonObject.get("amount").getAsDouble();
    // valueOf needs the exact enum constant name, so the operation string written by write must
    // match one; otherwise an IllegalArgumentException is thrown.
    AttributeModifier.Operation operation = AttributeModifier.Operation.valueOf(jsonObject.get("operation").getAsString());
    return new AttributeModifier(id, amount, operation);
  }
  
  /**
   * Creates a new Gson on every call, with pretty printing and this adapter registered for
   * AttributeModifier.
   */
  public static Gson getGsonWithTagAdapter() {
    return (new GsonBuilder())
      .setPrettyPrinting()
      .registerTypeAdapter(AttributeModifier.class, new TagAdapter())
      .create();
  }
}
