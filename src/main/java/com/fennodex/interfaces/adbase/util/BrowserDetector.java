package com.fennodex.interfaces.adbase.util;

import java.util.StringTokenizer;

/** Utility class that parses user agent strings from an HttpServletRequest. */
public class BrowserDetector {

	/** Used to identify the Internet Explorer web browser. */
	public static final String MSIE = "MSIE";

	/** Used to identify the Opera web browser. */
	public static final String OPERA = "Opera";

	/** Used to identify the Mozilla web browser. */
	public static final String MOZILLA = "Mozilla";

	/** Used to identify the Netscape web browser. */
	public static final String NETSCAPE = "Netscape";

	/** Used to identify the Blazer mobile web browser. */
	public static final String BLAZER = "Blazer";

	/** Used to identify the EudoraWeb browser. */
	public static final String EUDORAWEB = "EudoraWeb";

	/** Used to identify the Safari browser. */
	public static final String SAFARI = "Safari";

	/** Used to identify the Windows platform. */
	public static final String WINDOWS = "Windows";

	/** Used to identify the UNIX platform. */
	public static final String UNIX = "Unix";

	/** Used to identify the Macintosh platform. */
	public static final String MACINTOSH = "Macintosh";

	/** Used to identify the Palm OS platform. */
	public static final String PALM = "Palm";

	/**
	 * These defaults stand when the user agent is null or empty, or when parsing stops early: no
	 * name, version 1.0, platform "unknown" and every capability false.
	 */
	private String userAgentString = "";
	private String browserName = "";
	private float browserVersion = 1.0f;
	private String browserPlatform = "unknown";
	private boolean javascriptOK = false;
	private boolean cssOK = false;
	private boolean fileUploadOK = false;

	/**
	 * BrowserDetector constructor that accepts the user agent string from a servlet request
	 * 
	 * @param userAgentString a String object that contains the HttpSevletRequest's user agenst string
	 */
	public BrowserDetector(String userAgentString) {
		// All fields are set once here; the getters only read them.
		this.userAgentString = userAgentString;
		parse();
	}

	/**
	 * Accesor method that returns the current value of the "cssOK" flag for this BrowserDetector instance.
	 * 
	 * @return boolean containing "true" if the browser that sent us this user agent string supports CSS or "false" otherwise.
	 */
	public boolean isCssOK() {
		return cssOK;
	}

	/**
	 * Accessor method that indicates if the current browser supports file upload.
	 * 
	 * @return boolean containing "true" if file upload is supported by the current browser, false otherwise.
	 */
	public boolean isFileUploadOK() {
		return fileUploadOK;
	}

	/**
	 * Accesor method that indicates if the currently detected browser supports javascript.
	 * 
	 * @return "true" if the currently detected browser supports Javascript, "false" otherwise.
	 */
	public boolean isJavascriptOK() {
		return javascriptOK;
	}

	/**
	 * Accessor method that returns the name of the detected browser.
	 * 
	 * @return String containing the name of the detected browser.
	 */
	public String getBrowserName() {
		return browserName;
	}

	/**
	 * Accesor method that returns the detected browser platform.
	 * 
	 * @return String containing the name of the detected browser platform.
	 */
	public String getBrowserPlatform() {
		return browserPlatform;
	}

	/**
	 * Accessor method that returns the version (float) of the detected browser.
	 * 
	 * @return float containing the version of the detected browser.
	 */
	public float getBrowserVersion() {
		return browserVersion;
	}

	/**
	 * Accessor method that returns the user agent string that was analyzed.
	 * 
	 * @return String containing the user agent string that was analyzed for browser details.
	 */
	public String getUserAgentString() {
		return userAgentString;
	}

	/**
	 * Checks run in a fixed order and later matches overwrite earlier ones: the generic
	 * name/version first, then MSIE, Opera, Netscape, Safari, EudoraWeb and Blazer. An agent
	 * holding both MSIE and Opera ends up as Opera.
	 */
	private void parse() {
		if (userAgentString == null || userAgentString.length() == 0) {
			/* empty user agent string */
			return;
		}

		try {
			int versionStartIndex = userAgentString.indexOf("/");
			int versionEndIndex = userAgentString.indexOf(" ");

			try {
				// Name is the text before the first "/", version the text up to the first space:
				// "Mozilla/5.0 (Windows ...)" gives "Mozilla" and 5.0. With no "/", substring(0,
				// -1) throws and the name stays empty.
				browserName = userAgentString.substring(0, versionStartIndex);
				String agentSubstring = null;

				if (versionEndIndex < 0) {
					agentSubstring = userAgentString.substring(versionStartIndex + 1);
				} else {
					agentSubstring = userAgentString.substring(versionStartIndex + 1, versionEndIndex);
				}

				browserVersion = toFloat(agentSubstring);
			} catch (NumberFormatException nfe) {
			} catch (StringIndexOutOfBoundsException sioobe) {
				System.out.println("Caught an exception during browser sniffing");
			}

			if (userAgentString.indexOf(MSIE) != -1) {
				// The + 1 skips the space after the token, so "MSIE 6.0;" yields "6.0". Without a
				// following ";" the substring throws and the earlier version is kept.
				versionStartIndex = userAgentString.indexOf(MSIE) + MSIE.length() + 1;
				versionEndIndex = userAgentString.indexOf(";", versionStartIndex);
				browserName = MSIE;

				try {
					browserVersion = toFloat(userAgentString.substring(versionStartIndex, versionEndIndex));
				} catch (NumberFormatException nfe) {
				} catch (StringIndexOutOfBoundsException sioobe) {
					System.out.println("Caught an exception during browser version sniffing");
				}
			}

			if (userAgentString.indexOf(OPERA) != -1) {
				versionStartIndex = userAgentString.indexOf(OPERA) + OPERA.length() + 1;
				versionEndIndex = userAgentString.indexOf(" ", versionStartIndex);
				browserName = OPERA;

				try {
					browserVersion = toFloat(userAgentString.substring(versionStartIndex, versionEndIndex));
				} catch (NumberFormatException nfe) {
				} catch (StringIndexOutOfBoundsException sioobe) {
					System.out.println("Caught an exception during browser version sniffing");
				}
			}

			if (userAgentString.indexOf(NETSCAPE) != -1) {
				int nameStartIndex = userAgentString.indexOf(NETSCAPE);
				versionStartIndex = userAgentString.indexOf("/", nameStartIndex);
				versionEndIndex = userAgentString.indexOf(" ", versionStartIndex);
				String agentSubstring = null;

				try {
					if (versionEndIndex < 0) {
						agentSubstring = userAgentString.substring(versionStartIndex + 1);
					} else {
						agentSubstring = userAgentString.substring(versionStartIndex + 1, versionEndIndex);
					}
				} catch (StringIndexOutOfBoundsException sioobe) {
					System.out.println("Caught an exception during agent substring version sniffing");
				}

				// Keep only the major and minor parts of the version
				String versionString = ((agentSubstring == null) ? "" : agentSubstring);

				// "7.1.2" becomes "7.1" and "7" stays "7", since a float takes only one dot.
				StringTokenizer st = new StringTokenizer(agentSubstring, ".");

				if (st.hasMoreTokens()) {
					String majorVersion = st.nextToken();

					if (st.hasMoreTokens()) {
						String minorVersion = st.nextToken();
						versionString = majorVersion + "." + minorVersion;
					} else {
						versionString = majorVersion;
					}
				}

				// Netscape is recorded under MOZILLA, so the Mozilla capability rules below apply
				// to it.
				browserName = MOZILLA;

				try {
					browserVersion = toFloat(versionString);
				} catch (NumberFormatException nfe) {
				}
			}

			if (userAgentString.indexOf(SAFARI) != -1) {
				// The version runs to the end of the string, so any text after the Safari number
				// makes parsing fail and keeps the earlier version.
				versionStartIndex = userAgentString.indexOf(SAFARI) + SAFARI.length() + 1;
				versionEndIndex = userAgentString.length();
				browserName = SAFARI;

				try {
					browserVersion = toFloat(userAgentString.substring(versionStartIndex, versionEndIndex));
				} catch (NumberFormatException nfe) {
				} catch (StringIndexOutOfBoundsException sioobe) {
					System.out.println("Caught an exception during browser version sniffing");
				}
			}

			if (userAgentString.indexOf(EUDORAWEB) != -1) {
				versionStartIndex = userAgentString.indexOf(EUDORAWEB) + EUDORAWEB.length() + 1;
				versionEndIndex = userAgentString.length();
				browserName = EUDORAWEB;

				try {
					browserVersion = toFloat(userAgentString.substring(versionStartIndex, versionEndIndex));
				} catch (NumberFormatException nfe) {
				} catch (StringIndexOutOfBoundsException sioobe) {
					System.out.println("Caught an exception during browser version sniffing");
				}
			}

			// Only the name changes; the version stays whatever an earlier step found.
			if (userAgentString.indexOf(BLAZER) != -1) {
				browserName = BLAZER;
			}

			// Later platform checks override this one, so an agent naming both Windows and X11
			// ends up as Unix.
			if ((userAgentString.indexOf(WINDOWS) != -1) || (userAgentString.indexOf("WinNT") != -1) || (userAgentString.indexOf("Win98") != -1)
					|| (userAgentString.indexOf("Win95") != -1)) {
				browserPlatform = WINDOWS;
			}

			if (userAgentString.indexOf("Mac") != -1) {
				browserPlatform = MACINTOSH;
			}

			if (userAgentString.indexOf("X11") != -1) {
				browserPlatform = UNIX;
			}

			if (userAgentString.indexOf("PalmOS") != -1) {
				browserPlatform = PALM;
			}

			// A name with the same text as MSIE, OPERA or SAFARI is always the constant itself,
			// since the matching branch above assigns it, and the platform only holds constants or
			// the "unknown" literal, so == matches them. The generic parse can leave "Mozilla" as
			// a new substring, hence equals for it.
			if (browserPlatform == WINDOWS) {
				if (browserName.equals(MOZILLA)) {
					if (browserVersion >= 3.0) {
						javascriptOK = true;
						fileUploadOK = true;
					}

					if (browserVersion >= 4.0) {
						cssOK = true;
					}
				} else if (browserName == MSIE) {
					if (browserVersion >= 4.0) {
						javascriptOK = true;
						fileUploadOK = true;
						cssOK = true;
					}
				} else if (browserName == OPERA) {
					if (browserVersion >= 3.0) {
						javascriptOK = true;
						fileUploadOK = true;
						cssOK = true;
					}
				}
			} else if (browserPlatform == MACINTOSH) {
				if (browserName.equals(MOZILLA)) {
					if (browserVersion >= 3.0) {
						javascriptOK = true;
						fileUploadOK = true;
					}

					if (browserVersion >= 4.0) {
						cssOK = true;
					}
				} else if (browserName == MSIE) {
					if (browserVersion >= 4.0) {
						javascriptOK = true;
						fileUploadOK = true;
					}

					// Strictly greater: MSIE 4.0 on Mac gets JavaScript and upload but not CSS,
					// unlike on Windows.
					if (browserVersion > 4.0) {
						cssOK = true;
					}
				} else if (browserName == SAFARI) {
					if (browserVersion >= 85.0) {
						javascriptOK = true;
						fileUploadOK = true;
						cssOK = true;
					}
				}
			} else if ((browserPlatform == UNIX) && (browserName.equals(MOZILLA))) {
				if (browserVersion >= 3.0) {
					javascriptOK = true;
					fileUploadOK = true;
				}

				if (browserVersion >= 4.0) {
					cssOK = true;
				}
			}
		} catch (Exception e) {
			System.err.println("BrowserDetector::Parse:  caught some unanticipated type of exception");
		}
	}

	/**
	 * Float.valueOf throws NumberFormatException on non-numeric text; callers catch it to keep the
	 * previous version.
	 */
	private static final float toFloat(String s) {
		return (Float.valueOf(s)).floatValue();
	}
}
