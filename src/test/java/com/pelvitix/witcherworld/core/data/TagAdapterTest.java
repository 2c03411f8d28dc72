/*
 * Tests the Gson from TagAdapter.getGsonWithTagAdapter on AttributeModifier. A modifier is written
 * with its id as an object of namespace and path, its amount as a number and its operation by
 * constant name, and reading that JSON gives back an equal modifier. A missing operation key fails
 * the read with a RuntimeException, and an unknown operation name fails it with an
 * IllegalArgumentException.
 */
package com.pelvitix.witcherworld.core.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import org.junit.jupiter.api.Test;

class TagAdapterTest {
    private final Gson gson = TagAdapter.getGsonWithTagAdapter();

    @Test
    void modifierWritesItsIdAmountAndOperationAndReadsBack() {
        AttributeModifier modifier = new AttributeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "helmet_sign_intensity"),
                11, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        // Serialises with the explicit type, then parses the text into a JsonObject so each field
        // can be checked.
        JsonObject json = gson.fromJson(gson.toJson(modifier, AttributeModifier.class), JsonObject.class);
        assertEquals("witcherworld", json.getAsJsonObject("id").get("namespace").getAsString());
        assertEquals("helmet_sign_intensity", json.getAsJsonObject("id").get("path").getAsString());
        // An integer amount of 11 is written as the double 11.0.
        assertEquals(11.0, json.get("amount").getAsDouble());
        assertEquals("ADD_MULTIPLIED_BASE", json.get("operation").getAsString());
        assertEquals(modifier, gson.fromJson(json, AttributeModifier.class));
    }

    @Test
    void aMissingKeyOrUnknownOperationFailsTheRead() {
        // The operation key is absent.
        assertThrows(RuntimeException.class, () -> gson.fromJson(
                "{\"id\":{\"namespace\":\"witcherworld\",\"path\":\"x\"},\"amount\":1.0}", AttributeModifier.class));
        // "ADD" is not the name of any operation constant; only exact names such as ADD_VALUE are
        // read.
        assertThrows(IllegalArgumentException.class, () -> gson.fromJson(
                "{\"id\":{\"namespace\":\"witcherworld\",\"path\":\"x\"},\"amount\":1.0,\"operation\":\"ADD\"}", AttributeModifier.class));
    }
}
