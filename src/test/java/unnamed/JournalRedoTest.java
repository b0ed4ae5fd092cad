/*
 * Drives the write, replay and numbering path end to end. LogControlFile hands out record numbers
 * and keeps them across a reopen. JournalFile appends LogEntry records to a file whose header it
 * keeps current. RedoManager later replays that file onto the disk. The tests check the replayed
 * contents, names and times, a bare file name with no folder, and the zero fill of
 * BufferedRandomAccessFile.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A journal written by JournalFile, numbered by LogControlFile, and redone by RedoManager.
 */
public class JournalRedoTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void journalIsRedoneIntoPlace() throws Exception
  {
    File controlFile = new File(tmp.getRoot(), "lfsConfig.xml");
    FileAccess fa = FileAccess.openFile(controlFile);
    LogControlFile ctl = fa.getControlFile();
    File dir = new File(tmp.getRoot(), "files/d");
    String a = new File(dir, "a.txt").getPath();
    String b = new File(dir, "b.txt").getPath();
    String gone = new File(dir, "gone.txt").getPath();
    // Ten nextLogSeq calls number the records. The reopened control file must then return 10, so
    // the count survives closing. The two ByteArrayEntry records build "hello world": "hello " is
    // bytes 0 to 6 of the first array, and "world" follows it. The directory time is set last,
    // after the delete and the rename inside it have touched that directory.
    LogEntry[] entries = {
        new CreateDirectoryOperation(ctl.nextLogSeq(), 0, dir.getPath()),
        new FileOpenOperation(ctl.nextLogSeq(), 0, a, false),
        new ByteArrayEntry(ctl.nextLogSeq(), 0, a, "hello world".getBytes("UTF8"), 0, 6),
        new ByteArrayEntry(ctl.nextLogSeq(), 0, a, "world".getBytes("UTF8"), 0, 5),
        new FileEntry(ctl.nextLogSeq(), 0, a, 1000000000000L),
        new FileOpenOperation(ctl.nextLogSeq(), 0, gone, false),
        new FileEntry(ctl.nextLogSeq(), 0, gone, 5000L),
        new FileDeleteCommand(ctl.nextLogSeq(), 0, gone),
        new RenameFileOp(ctl.nextLogSeq(), 0, a, b),
        new SetLastModifiedEntry(ctl.nextLogSeq(), 0, dir.getPath(), 1100000000000L),
    };
    File journal = new File(ctl.getLogDir(), "log0000.alf");
    JournalFile log = new JournalFile(journal, 1 << 20, ctl, ctl.getLogFileSeq());
    for (int i = 0; i < entries.length; i++)
    {
      // log returns true for every record here; false would mean the record was not taken.
      assertTrue(log.log(entries[i]));
    }
    log.close();

    // The 16-byte header holds the record count and the offset after the last record.
    DataInputStream header = new DataInputStream(new FileInputStream(journal));
    assertEquals(entries.length, header.readLong());
    // The second long equals the file length, so nothing lies after the last record.
    assertEquals(journal.length(), header.readLong());
    header.close();

    RedoManager redo = new RedoManager();
    redo.redoLogFile(journal);
    // The checks only run after closeAll has closed what the redo opened.
    redo.closeAll();
    assertEquals("hello world", new String(Files.readAllBytes(new File(b).toPath()), "UTF8"));
    // The time was set on a, so it must have moved with the rename to b.
    assertEquals(1000000000000L, new File(b).lastModified());
    assertFalse(new File(a).exists());
    assertFalse(new File(gone).exists());
    assertEquals(1100000000000L, dir.lastModified());

    // The numbers go on from where the control file left them.
    ctl.setLogFileSeq((short) 7);
    // The new sequence is set before close, so the reopen below sees 7 from the stored control
    // file.
    fa.close();
    LogControlFile reopened = FileAccess.openFile(controlFile).getControlFile();
    assertEquals(7, reopened.getLogFileSeq());
    assertEquals(entries.length, reopened.nextLogSeq());
  }

  @Test
  public void fileWithoutFolderIsRedone() throws Exception
  {
    File journal = new File(tmp.getRoot(), "log0000.alf");
    // No control file and sequence 0: the journal is written without LogControlFile.
    JournalFile log = new JournalFile(journal, 1 << 20, null, (short) 0);
    // A relative name resolves against the working directory. nanoTime keeps it unique, and the
    // finally block removes it.
    String name = "redo-" + System.nanoTime() + ".txt";
    File f = new File(name);
    try
    {
      assertTrue(log.log(new FileOpenOperation(0, 0, name, false)));
      assertTrue(log.log(new ByteArrayEntry(1, 0, name, "bare".getBytes("UTF8"), 0, 4)));
      log.close();
      RedoManager redo = new RedoManager();
      redo.redoLogFile(journal);
      redo.closeAll();
      assertEquals("bare", new String(Files.readAllBytes(f.toPath()), "UTF8"));
    }
    finally
    {
      f.delete();
    }
  }

  @Test
  public void unflushedGapReadsAsZeros() throws Exception
  {
    File f = new File(tmp.getRoot(), "gap");
    // The last argument, 10, is a small buffer, so the writes at 0 and 5000 are in separate
    // blocks.
    BufferedRandomAccessFile raf = new BufferedRandomAccessFile(f, "rw", 10);
    raf.write("head".getBytes("UTF8"));
    raf.seek(5000);
    raf.write("tail".getBytes("UTF8"));
    // The block at 2000 lies below the written end but past what is on disk yet.
    raf.seek(2000);
    byte[] b = new byte[4];
    raf.readFully(b);
    assertArrayEquals(new byte[4], b);
    raf.close();
    // 5004 is the seek to 5000 plus the four bytes of "tail".
    assertEquals(5004, f.length());
  }
}
