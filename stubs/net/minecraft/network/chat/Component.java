// Stand-in for Minecraft's Component: a line of chat text with its colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public interface Component {
    String getString();

    ChatFormatting getStyle();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    // What a person reads: the text without its formatting codes
    default String plainText() {
        return getString().replaceAll("§.", "");
    }
}
