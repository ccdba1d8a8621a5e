/*
 * Keeps one running count in a single file, with no split by day or month, encoded by the given
 * codec or TO_BINARY by default.
 */
package com.tordafen.fileutils.counter;

import com.tordafen.fileutils.codecs.LongCodec;
import com.tordafen.fileutils.codecs.LongCodecs;

import java.io.File;
import java.io.IOException;

/**
 * {@link LongCounter} implementation that saves its long value to a
 * {@linkplain File}.
 */
public class LongGlobalCounter implements LongCounter
{
   private File file;
   private LongCodec codec;

   public LongGlobalCounter(File file) {
      this(file, LongCodecs.TO_BINARY);
   }

   public LongGlobalCounter(File file, LongCodec codec) {
      this.file=file;
      this.codec=codec;
   }

   /**
    * Reads the stored value, adds one and writes it back through LongCodecs with the same codec,
    * so 9 on disk becomes 10.
    */
   public void increment() throws IOException {
      long value = read();
      value++;
      LongCodecs.write(value, file, codec);
   }

   public long getValue() throws IOException {
      return read();
   }

   private long read() {
      return LongCodecs.read(file,codec);
   }

}
