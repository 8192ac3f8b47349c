/*
 * Describes one illegality level: a number, a label and an optional message, with setters for each
 * and a small JSON serializer. The two constructors differ only in how the message is supplied.
 */
package com.belsara.illegaleasymoh.illegalityregistry;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;

public class IllegalityCategory {

    private int category;
    private Component label;

    private Component message;

    public IllegalityCategory(int category, Component labelValue, String messageValue) {
        this.category = category;
        this.label = labelValue;
        this.message = Component.m_237115_(messageValue);
    }

    /**
     * When message is null the field stays unset, and toJsonString then writes an empty message.
     */
    public IllegalityCategory(int category, Component label, @Nullable Component message) {
        this.category = category;
        this.label = label;
        if(message != null){
            this.message = message;
        }
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public Component getLabel() {
        return label;
    }

    public void setLabel(Component label) {
        this.label = label;
    }

    public Component getmessage() {
        return message;
    }

    public void setmessage(Component message) {
        this.message = message;
    }

    /**
     * Builds the JSON by string concatenation, and the category number is written as a quoted
     * string, so category 1 gives "category": "1".
     */
    public String toJsonString(){
        return "{ \"category\": \"" + getCategory() + "\","
                + "\"message\": \"" + (message != null ? message.getString() : "") + "\"}";

    };

}
