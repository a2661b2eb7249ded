/*
 * Builds the allow list once, in the constructor, by walking the XML resource with a pull parser.
 * Each matching element adds one AllowedCaller to the list for its certificate.
 */
package unnamed;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.selravan.tv.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * The allow list of media browser callers from res/xml/allowed_media_browser_callers.xml: each
 * signing_certificate element holds a certificate in Base64 and names a package_name signed with
 * it. callersByCertificate maps the certificate, white space removed, to its callers.
 */
public final class PackageValidator {
    /**
     * A raw map from certificate text to an ArrayList of AllowedCaller. Several packages may share
     * one certificate, and duplicate entries are kept as separate items.
     */
    public final HashMap callersByCertificate = new HashMap();

    public PackageValidator(Context context) {
        XmlResourceParser parser = context.getResources().getXml(R.xml.allowed_media_browser_callers);
        try {
            // The loop visits every event until END_DOCUMENT. Only signing_certificate start tags
            // are acted on; all other elements are passed over.
            int event = parser.next();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "signing_certificate".equals(parser.getName())) {
                    // Must be read before nextText, which moves the parser past the element. A
                    // missing attribute gives a null package name.
                    String packageName = parser.getAttributeValue(null, "package_name");
                    // Removing all white space lets Base64 that is wrapped over several lines in
                    // the XML match a certificate string written without breaks.
                    String certificate = parser.nextText().replaceAll("\\s", "");
                    // Gets or creates the list for this certificate, so a second element with the
                    // same certificate appends to the list instead of replacing it.
                    ArrayList callers = (ArrayList) callersByCertificate.get(certificate);
                    if (callers == null) {
                        callers = new ArrayList();
                        callersByCertificate.put(certificate, callers);
                    }
                    callers.add(new AllowedCaller(packageName));
                }
                event = parser.next();
            }
        } catch (Exception e) {
            // What was read before the error stays; onGetRoot's log points at this file.
            Logger.error("PackageValidator: could not read allowed_media_browser_callers.xml: %s", e);
        } finally {
            // Closing in finally releases the parser both on success and after an error.
            parser.close();
        }
    }
}
