// Stand-in for Minecraft's InteractionResultHolder: the outcome of using an item, with the stack.
package net.minecraft.world;

/**
 * Neither the result nor the stack can be read back in this stub, unlike Minecraft, which offers
 * getResult and getObject.
 */
public class InteractionResultHolder<T> {
    private final String result;
    private final T object;

    private InteractionResultHolder(String result, T object) {
        this.result = result;
        this.object = object;
    }

    public static <T> InteractionResultHolder<T> m_19090_(T result) {
        return new InteractionResultHolder<>("success", result);
    }

    public static <T> InteractionResultHolder<T> m_19098_(T result) {
        return new InteractionResultHolder<>("pass", result);
    }

    public static <T> InteractionResultHolder<T> m_19100_(T result) {
        return new InteractionResultHolder<>("fail", result);
    }
}
