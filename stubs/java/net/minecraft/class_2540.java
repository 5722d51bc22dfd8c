/* Stand-in for Minecraft 1.20.1 PacketByteBuf (intermediary class_2540): a real netty heap buffer. */
package net.minecraft;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

public class class_2540 extends UnpooledHeapByteBuf {
    public class_2540() { super(UnpooledByteBufAllocator.DEFAULT, 16, Integer.MAX_VALUE); }
}
