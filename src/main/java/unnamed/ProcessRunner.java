/*
 * Starts a process, feeds it no input, and reports its output and exit value to an
 * EventBroadcaster. execute reads standard output to its end, then the error output, and then
 * waits for the exit value.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Runs a command and hands its output to the listeners of an EventBroadcaster: each line of
 * standard output goes to fireBegin, each line of error output to fireFail, and the exit value to
 * fireEnd.
 */
public class ProcessRunner
{
  /**
   * env may be null to inherit this process's environment.
   */
  public static final void execute(String[] cmd, String[] env, File dir, EventBroadcaster broadcaster) throws IOException, InterruptedException
  {
    Process process = Runtime.getRuntime().exec(cmd, env, dir);
    // Closing standard input at once means the command sees end of input if it tries to read any.
    process.getOutputStream().close();
    readLines(process.getInputStream(), broadcaster, false);
    readLines(process.getErrorStream(), broadcaster, true);
    broadcaster.fireEnd(Integer.valueOf(process.waitFor()));
  }

  private static final void readLines(InputStream in, EventBroadcaster broadcaster, boolean error) throws IOException
  {
    // Lines are decoded with the platform's default charset.
    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
    try
    {
      String line;
      while ((line = reader.readLine()) != null)
      {
        if (error)
          broadcaster.fireFail(line);
        else
          broadcaster.fireBegin(line);
      }
    }
    finally
    {
      reader.close();
    }
  }
}
