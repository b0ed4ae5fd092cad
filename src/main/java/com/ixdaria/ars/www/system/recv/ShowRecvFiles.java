/*
 * Struts action that lists one directory under the files folder of the receiver's home. execute
 * checks the two session attributes and then picks a directory. A non-empty home parameter goes to
 * the root, a URL-encoded dir parameter navigates, and otherwise the form's current directory is
 * listed again. populateListing gets the disk path from buildFilePath, which refuses any ..
 * segment. It fills the form with sorted directory and file beans, a breadcrumb list from
 * buildParentList, and the up link. On disk, names hold % as %25 and : as %3A, and encodePath and
 * decodePath convert between the stored and shown forms.
 */
package com.ixdaria.ars.www.system.recv;

import com.ixdaria.ars.ARSConstant;
import com.ixdaria.ars.Config;
import com.ixdaria.ars.www.StrutsAction;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

import unnamed.FileUtil;
import unnamed.ReceiverConfig;
import unnamed.ValueHolder;
import unnamed.UrlCodec;
import unnamed.LogManager;
import unnamed.ObjectQueue;
import unnamed.StringUtil;

public class ShowRecvFiles extends StrutsAction implements ARSConstant
{
	/**
	 * Holds no state, so one shared instance serves every request's sorts.
	 */
	private final static Comparator fileComparator = new FileNameComparator();

	public final ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
		HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		if (session.getAttribute("SYSTEM_SESSION_KEY") == null)		// Not logged on yet
		{
			return forwardWithLanguage(mapping,"system-logon", request, response);
		}

		ReceiverConfig config = (ReceiverConfig)session.getAttribute("RECEIVER_SESSION_KEY");
		// A logged-on user who has not chosen a receiver is also sent to logon, because every step
		// below reads config.
		if (config == null)											// No receiver selected
		{
			return forwardWithLanguage(mapping,"system-logon", request, response);
		}		
		
		Config arsConfig = Config.getInstance();
		LogManager manager = arsConfig.getLogManager();
		
		try
		{
			ShowRecvFilesForm _form = (ShowRecvFilesForm)form;
			String home = request.getParameter("home");					// The home link is clicked
			String sdir = request.getParameter("dir");					// Navigates to a sub-directory
			// An empty home parameter counts as absent, so only a non-empty value resets the
			// listing to the root.
			if (home == null || home.equals(""))
			{
				// dir takes precedence over the form's stored directory; its URL-decoded bytes are
				// read as UTF-8.
				if (sdir != null)
					populateListing(config, _form, new String(UrlCodec.urlDecode(sdir), "UTF8"));
				else
					populateListing(config, _form, _form.getDirectory());
			}
			else
				populateListing(config, _form, "");
						
			return forwardWithLanguage(mapping,"success", request, response);
		}
		catch (Exception e)
		{
			// Any exception, including the IllegalArgumentException from buildFilePath for a ..
			// segment, is logged and falls through to the failure forward.
			manager.logWwwError(e);
		}
		return forwardWithLanguage(mapping,"failure", request, response);
	}

	/**
	 * Rebuilds all form lists for one directory. reset runs first, so entries from the previous
	 * listing are gone even if this listing fails partway.
	 */
	private final void populateListing(ReceiverConfig config, ShowRecvFilesForm form, String directory)
	{
		form.reset();
		form.setDirectory(directory);
		ArrayList dirArrayList = new ArrayList(), fileArrayList = new ArrayList();
		String home = StringUtil.removeTrailing(config.getHome(), File.separator);
		// start is the length of the home/files/ prefix, so substring(start) leaves a path
		// relative to the files folder; e.g. home /data gives /data/files/ and start 12.
		int start = new StringBuffer().append(home).append(File.separator).append("files").
			append(File.separator).toString().length();
		String path = buildFilePath(config, directory);
		File root = new File(path);
		// listFiles returns null when the path is not a readable directory; the loop guard then
		// leaves both lists empty.
		File filesArray[] = root.listFiles();
		
		for (int i = 0; (filesArray != null) && (i < filesArray.length); i++)
		{
			File file = filesArray[i];
			String fullPath = file.getPath();
			String rightPath = fullPath.substring(start);
			// The decoded relative path is sent back for navigation, while the decoded last
			// segment is shown as the name.
			String _fullPath = decodePath(rightPath); // for navigation purposes
			String _name = decodePath(file.getName()); // for displaying names
			if (file.isDirectory())
			{
				// if it is Windows, we need to make sure it ends with "\" to differentiate
				// itself from a normal directory name: for example, C:
				if (_name.length() == 2 && _name.charAt(1) == ':')
				{
					_fullPath += "\\";
					_name += "\\";
				}
				// File.getName gives an empty string for a filesystem root; the relative path is
				// shown instead.
				if (_name == null || _name.equals(""))
				{
					_name = _fullPath;
				}
				dirArrayList.add(new ShowRecvFilesForm.DirBean(_fullPath, _name)); // for directories
			}
			else
			{
				long size = file.length();
				long lastModified = file.lastModified();
				// Each file bean keeps the server's default zone, which getLastModified uses later
				// to format the date.
				TimeZone tz = TimeZone.getDefault();
				fileArrayList.add(new ShowRecvFilesForm.FileBean(_fullPath, _name, size, lastModified, tz));
			}
		}
		Collections.sort(dirArrayList, fileComparator);
		Collections.sort(fileArrayList, fileComparator);
		form.setDirs(dirArrayList);
		form.setFiles(fileArrayList);
		form.setParentList(buildParentList(directory));
		String upDir = FileUtil.getParent(directory);
		String upName = FileUtil.getParentName(directory);
		form.setUp(new ShowRecvFilesForm.ParentBean(upDir, upName));
	}
	
	/**
	 * Builds the breadcrumb list, where each ParentBean has a cumulative path and the segment that
	 * path adds. The directory and every ancestor from FileUtil.getParent are stored in vh. The
	 * second loop reads entries back until getValue gives null and cuts each one at start, the end
	 * of the previous entry. For entries read as C:\, C:\a, C:\a\b the names are C:\, a, b.
	 */
	private final ArrayList buildParentList(String directory)
	{
		ArrayList parents = new ArrayList();
		if (directory == null || directory.equals(""))
		{
			return parents;
		}
		
		// a bare Windows drive such as C: gets a trailing "\" to differentiate
		// itself from a normal directory name
		if (directory.length() == 2 && directory.charAt(1) == ':')
		{
			directory += "\\";
		}
		ValueHolder vh = new ObjectQueue();
		vh.setValue(directory);
		String top = FileUtil.getParent(directory);
		while (top != null)
		{
			vh.setValue(top);
			top = FileUtil.getParent(top);
		}
		int start = 0;
		while ((top = (String)(vh.getValue())) != null)
		{
			String name = top.substring(start);
			parents.add(new ShowRecvFilesForm.ParentBean(top, name));
			start = top.length();
			// A path ending in a separator, such as a drive root, already counts that separator in
			// its length, so no extra char is skipped.
			if (!(top.endsWith("/") || top.endsWith("\\")))
			{
				start = start + 1;	// this +1 is to take into account the "/" or "\" at the end
			}
		}
		return parents;
	}
	
	/**
	 * Maps a shown directory to its disk path under home/files. It encodes % and :, strips leading
	 * slashes and replaces the separator FileUtil finds with the platform one. A directory x:y
	 * becomes home/files/x%3Ay.
	 */
	private final String buildFilePath(ReceiverConfig config, String directory)
	{
		String home = StringUtil.removeTrailing(config.getHome(), File.separator);
		String fileHome = home + File.separator + "files";
		String encoded = encodePath(directory);
		String separator = new StringBuffer(1).append(FileUtil.getSeparatorChar(encoded)).toString();
		String slash = "/";
		String path = StringUtil.removeLeading(encoded, slash);
		if (!separator.equals(File.separator))
		{
			path = StringUtil.replace(path, separator, File.separator);
		}
		// The check runs after encoding and separator conversion.
		if (hasParentReference(path))
		{
			throw new IllegalArgumentException("Invalid directory: " + directory);
		}
		path = fileHome + File.separator + path;
		return path;	
	}
	
	/**
	 * Splits on both / and \, so only a segment that is exactly .. counts; names like a..b or ...
	 * pass.
	 */
	private static boolean hasParentReference(String path)
	{
		String[] parts = path.split("[/\\\\]");
		for (int i = 0; i < parts.length; i++)
		{
			if ("..".equals(parts[i]))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Escapes only % and :, one char at a time, so a name holding %3A becomes %253A and decodePath
	 * gives it back unchanged.
	 */
	private final String encodePath(String str)
	{
		StringBuffer b = new StringBuffer((int)(str.length() * 1.5f));
		for (int i = 0; str != null && i < str.length(); i++)
		{
			char c = str.charAt(i);
			if (c == '%')
			{
				b.append("%25");
			}
			else if (c == ':')
			{
				b.append("%3A");
			}
			else
			{
				b.append(c);
			}
		}
		return b.toString();
	}
	
	/**
	 * Reverses encodePath: %25 gives % and %3A gives : (uppercase A only). Any other % sequence is
	 * kept as is. E.g. a%253Ab decodes to a%3Ab.
	 */
	private final String decodePath(String str)
	{
		StringBuffer b = new StringBuffer(str.length());
		for (int i = 0; str != null && i < str.length(); i++)
		{
			char c = str.charAt(i);
			if (c == '%')
			{
				try
				{
					char x1 = str.charAt(i + 1);
					char x2 = str.charAt(i + 2);
					if (x1 == '2' && x2 == '5')
					{
						b.append('%');
						i += 2;
					}
					else if (x1 == '3' && x2 == 'A')
					{
						b.append(':');
						i += 2;
					}
					else
					{
						b.append(c);
					}
				}
				catch (StringIndexOutOfBoundsException e)
				{
					b.append(c);				
				}
			}
			else
			{
				b.append(c);
			}
		}
		return b.toString();
	}
}
