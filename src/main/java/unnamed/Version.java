package unnamed;

public class Version
{
  public static String productVersion = "5.5";

  public static String buildVersion = "1.0";
  public static String fullVersion = productVersion + "." + buildVersion;
}
