/*
 * Reads home impressions by kind: the JsonAdapter annotation sends reading of this type to Reader,
 * which picks the subclass from the template string and reads the object with a fresh Gson.
 */
package com.jalledor.android.core.model.content;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

/**
 * One home impression. template names the subclass the JSON object is read as: IMAGE for
 * ImageTemplate, PROMO for PromoTemplate.
 */
@JsonAdapter(ImpressionTemplate.Reader.class)
public class ImpressionTemplate {

    public enum Template {
        @SerializedName("image")
        IMAGE,
        @SerializedName("promo")
        PROMO
    }

    private Template template;

    public Template getTemplate() {
        return template;
    }

    /** Reads an impression as the subclass its template names. */
    static class Reader implements JsonDeserializer<ImpressionTemplate> {
        @Override
        public ImpressionTemplate deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            JsonElement template = json.getAsJsonObject().get("template");
            // An object without a template matches neither name and ends in the base case.
            String name = template == null ? "" : template.getAsString();
            Class<? extends ImpressionTemplate> kind = name.equals("image") ? ImageTemplate.class
                    : name.equals("promo") ? PromoTemplate.class : ImpressionTemplate.class;
            if (kind == ImpressionTemplate.class) {
                // An unknown template, say "video", gives an empty base instance whose fields,
                // template included, stay unread and null.
                return new ImpressionTemplate();
            }
            // A plain Gson reads the subclass by its fields; adapters registered on the calling
            // Gson are not applied.
            return new com.google.gson.Gson().fromJson(json, kind);
        }
    }
}
