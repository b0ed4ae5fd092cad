/*
 * Collects interface addresses by running ifconfig -a, then optionally drops entries that start
 * with an excluded prefix. The command's output goes to an EventBroadcaster with a
 * MacAddressParser2 attached, and that parser is built with this lister. The result is the entries
 * list field itself.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

class NetworkInterfaceLister extends DeviceInfo
{
  public ArrayList entries = new ArrayList();
  String separator = "";
  boolean filterEnabled = false;

  private NetworkInterfaceLister()
  {
  }

  public final ArrayList listInterfaces()
  {
    MacAddressParser2 parser = new MacAddressParser2(this);
    EventBroadcaster broadcaster = new EventBroadcaster();
    broadcaster.addListener(parser);
    try
    {

      Runtime run = Runtime.getRuntime();
      File workingDirectory = new File("/");
      String cmdString = "ifconfig";
      // The first ifconfig path that exists on disk wins; if none exists, the bare command name is
      // run.
      for (int i = 0; i < DeviceInfo.getIfconfigPaths().length; i++)
      {
        if (new File(DeviceInfo.getIfconfigPaths()[i]).exists())
        {
          cmdString = DeviceInfo.getIfconfigPaths()[i];
          break;
        }
      }
      ProcessRunner.execute(new String[] { cmdString, "-a" }, null, workingDirectory, broadcaster);
    }
    catch (Exception ex)
    {
      // Failures are printed and swallowed, so the method still goes on to filtering and returns
      // entries.
      System.out.println(ex.toString());
    }
    finally
    {
      broadcaster.removeListener(parser);
    }
    if (filterEnabled)
    {
      Iterator iter = entries.iterator();
      while (iter.hasNext())
      {
        String macAddr = (String)iter.next();
        for (int i = 0; i < DeviceInfo.getExcludedPrefixes().length; i++)
        {
          String macPrefix = DeviceInfo.getExcludedPrefixes()[i].toLowerCase();
          // Unless separator is "-", each dash in the lower-cased prefix becomes separator's first
          // character, so with ":" the prefix "0A-1B" becomes "0a:1b".
          if (!separator.equals("-"))
          {
            macPrefix = macPrefix.replace('-', separator.charAt(0));
          }
          if (!macAddr.toLowerCase().startsWith(macPrefix))
            continue;
          // Removing through the iterator avoids ConcurrentModificationException, and break ends
          // the prefix checks once the entry is gone.
          iter.remove();
          break;
        }

      }

    }

    return this.entries;
  }

  NetworkInterfaceLister(MacAddressParser3 marker)
  {
    this();
  }
}
