/*
 * Runs the edit and update actions of the server settings page against conf/rps.xml in the run
 * folder. Edit fills the form from the saved settings. Update writes the form back and redirects
 * to edit, and a second edit shows what update saved. A request that has not logged on is sent to
 * the index page instead.
 */
package com.ixdaria.ars.www.system.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.ixdaria.ars.www.WebFixture;

/** Server settings: shown from conf/rps.xml, saved back to it, and shown again. */
public class ServerConfigTest {
    /**
     * Runs the edit action as a logged-on user, checks that it leads to the edit page, and returns
     * the form the action filled.
     */
    private static EditServerConfigForm show() throws Exception {
        EditServerConfigForm form = new EditServerConfigForm();
        assertEquals("/jsp/system/config/editServerConfig.jsp?lang=en",
                WebFixture.run("/system/config/editServerConfig", form, new WebFixture.Request().loggedOn()).getPath());
        return form;
    }

    @Test
    public void editShowsTheSettingsAndUpdateSavesThem() throws Exception {
        WebFixture.start();
        assertEquals("/index.jsp?lang=en", WebFixture.run("/system/config/editServerConfig", new EditServerConfigForm(), new WebFixture.Request()).getPath());

        EditServerConfigForm form = show();
        assertEquals("system", form.getLoginName());
        // The shipped login name and password are both "system", and the password comes back in
        // the form as stored.
        assertEquals("system", form.getPassword());
        // The shipped settings hold no SMTP server, so the list starts empty.
        assertEquals(0, form.getSmtpServers().length);

        form.setHostname("rps.example");
        form.setPassword("secret");
        // Values set on the new-server and new-contact beans are added to their lists by update.
        // The report sender is a single entry, not a list.
        form.getNewSmtpServer().setHost("smtp.example");
        form.getReportSender().setEmail("report@example");
        form.getNewAdminContact().setName("Admin");
        form.getNewAdminContact().setEmail("admin@example");
        // Update answers with a redirect to the edit action, not with the page itself.
        assertEquals("/system/config/editServerConfig.do?lang=en",
                WebFixture.run("/system/config/updateServerConfig", form, new WebFixture.Request().loggedOn()).getPath());

        // Reads the file from disk, not through Config, to show that update wrote it.
        String xml = new String(Files.readAllBytes(new File(WebFixture.base, "conf/rps.xml").toPath()), "UTF-8");
        assertTrue(xml, xml.contains("rps.example") && xml.contains("smtp.example") && xml.contains("admin@example") && xml.contains("report@example"));

        form = show();
        assertEquals("rps.example", form.getHostname());
        assertEquals("secret", form.getPassword());
        // The server and contact added earlier are now the first entries of their lists.
        assertEquals("smtp.example", ((EditServerConfigForm.SMTPServerBean) form.getSmtpServers()[0]).getHost());
        assertEquals("admin@example", ((EditServerConfigForm.EmailBean) form.getAdminContacts()[0]).getEmail());
        assertEquals("report@example", form.getReportSender().getEmail());

        // An existing server left without a host is dropped on the next save.
        ((EditServerConfigForm.SMTPServerBean) form.getSmtpServers()[0]).setHost("");
        WebFixture.run("/system/config/updateServerConfig", form, new WebFixture.Request().loggedOn());
        assertEquals(0, show().getSmtpServers().length);
    }
}
