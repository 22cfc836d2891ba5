// Stand-in for Forge's Capability: the key a provider answers to.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
    Capability() {
    }
}
