package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream extends FilterOutputStream {

  // Receives the number of bytes written to this stream.
  private ByteCounter counter;

  public CountingOutputStream(OutputStream out, ByteCounter counter) {
        super(out);
        this.counter = counter;
  }

  // FilterOutputStream
  public final void write(byte[] b) throws IOException {
    // Whole-array writes go through the counted path.
    this.write(b, 0, b.length);
  }

  public final void write(byte[] b, int off, int len) throws IOException {
    // Bytes are counted only after the underlying write returns; a write that throws is not
    // counted.
    super.write(b, off, len);

    // Zero-length writes are not reported to the counter.
    if( len == 0 ) return;

    // Count the bytes of the raw buffer while counting is enabled.
    if( counter.isCounting() )
       counter.addBytes(len);

  }
}
