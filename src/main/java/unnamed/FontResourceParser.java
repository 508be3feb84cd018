/*
 * Reads an XML font-family resource into either a ProviderResult, holding a font provider query
 * with its certificates, or a FileResult listing the font files declared as child elements.
 * parseFontFamily finds the root tag and hands it to readFamily, which picks the shape and calls
 * readFile for each font child or readCertificateArrays for certificates. Every TypedArray
 * obtained is recycled, and skip steps past unwanted subtrees.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FontResourceParser {

  public static class TypedArrayHelper {
    public static int getType(TypedArray typedArray, int index) {
      return typedArray.getType(index);
    }
  }

  public interface FontFamilyResult { }

  public static final class FileResult implements FontFamilyResult {
    public final FontResourceParser.FontFileEntry[] mEntries;
    public FileResult(FontResourceParser.FontFileEntry[] entries) {
      mEntries = entries;
    }
  }

  public static final class FontFileEntry {

    public final String mFileName;
    public final int mWeight;
    public final boolean mItalic;
    public final String mFontStyle;
    public final int mTtcIndex;
    public final int mResourceId;

    public FontFileEntry(String fileName, int weight, boolean italic, String fontStyle, int ttcIndex,
                  int resourceId) {
      mFileName = fileName;
      mWeight = weight;
      mItalic = italic;
      mFontStyle = fontStyle;
      mTtcIndex = ttcIndex;
      mResourceId = resourceId;
    }
  }

  public static final class ProviderResult implements FontFamilyResult {
    public final FontProviderQuery mProvider;
    public final int mStyle;
    public final int mTimeoutMs;
    public final String mSystemFamily;

    public ProviderResult(FontProviderQuery provider, int style, int timeoutMs, String systemFamily) {
      mProvider = provider;
      mStyle = style;
      mTimeoutMs = timeoutMs;
      mSystemFamily = systemFamily;
    }
  }

  private static final int DEFAULT_TIMEOUT_MILLIS = 500;

  public static FontFamilyResult parseFontFamily(
          XmlPullParser parser, Resources resources) throws XmlPullParserException, IOException {
    int type;
    // Parse until start tag is detected.
    while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
      // empty loop
    }

    // Reaching the end of the document without any start tag is an error rather than a null
    // result.
    if (type != XmlPullParser.START_TAG) {
      throw new XmlPullParserException("No start tag found");
    }
    // require throws XmlPullParserException unless the current event is a start tag named
    // font-family, so other root elements fail here.
    parser.require(XmlPullParser.START_TAG, null, "font-family");
    final String tag = parser.getName();
    if (tag.equals("font-family")) {
      return readFamily(parser, resources);
    }
    skip(parser);
    return null;
  }

  private static FontFamilyResult readFamily(XmlPullParser parser, Resources resources)
          throws XmlPullParserException, IOException {
    final AttributeSet attrs = Xml.asAttributeSet(parser);
    // Indices 0 to 6 below are positions in FontStyleables.fontFamily; style defaults to 1 and
    // timeout to 500 ms when absent, and a missing certificate attribute gives 0.
    TypedArray array = resources.obtainAttributes(attrs, FontStyleables.fontFamily);
    String authority = array.getString(0);
    String providerPackage = array.getString(4);
    String query = array.getString(5);
    int certsId = array.getResourceId(1, 0);
    int style = array.getInteger(2, 1);
    int timeoutMs = array.getInteger(3, DEFAULT_TIMEOUT_MILLIS);

    String systemFamilyName = array.getString(6);
    array.recycle();

    // The provider shape needs all three of authority, package and query; if any one is null the
    // children are read as font files instead.
    if (authority != null && providerPackage != null && query != null) {
      while (parser.next() != XmlPullParser.END_TAG) {
        skip(parser);
      }
      List<List<byte[]>> certs = readCertificateArrays(resources, certsId);
      return new ProviderResult(
              new FontProviderQuery(authority, providerPackage, query, certs),
              style, timeoutMs, systemFamilyName);
    }
    List<FontResourceParser.FontFileEntry> files = new ArrayList<>();
    // Only start tags are examined; a font child becomes an entry and any other element is skipped
    // with its whole subtree.
    while(parser.next() != XmlPullParser.END_TAG) {
      if (parser.getEventType() != XmlPullParser.START_TAG) {
        continue;
      }
      String tag = parser.getName();
      if (tag.equals("font")) {
        files.add(readFile(parser, resources));
      } else {
        skip(parser);
      }
    }
    // A file-based family with no font children yields null rather than an empty FileResult.
    if (files.isEmpty()) {
      return null;
    }
    return new FileResult(files.toArray(new FontResourceParser.FontFileEntry[0]));
  }

  /**
   * Returns a list of certificate sets. A resource id of 0 or an empty array gives an empty list.
   * If the first entry is a reference, each nonzero reference is read as its own string array, so
   * an array of two references yields two sets; otherwise the array itself is one string array and
   * yields a single set.
   */
  public static List<List<byte[]>> readCertificateArrays(
          Resources resources, int certsId) {
    final List<List<byte[]>> result;
    if (certsId == 0) {
      result = Collections.emptyList();
    } else {
      TypedArray certs = resources.obtainTypedArray(certsId);
      try {
        if (certs.length() == 0) {
          return Collections.emptyList();
        }
        result = new ArrayList<>();
        // A first entry that is a reference means an array of certificate arrays.
        if (TypedArrayHelper.getType(certs, 0) == TypedValue.TYPE_REFERENCE) {
          for (int i = 0; i < certs.length(); ++i) {
            int certId = certs.getResourceId(i, 0);
            if (certId != 0) {
              String[] certsArray = resources.getStringArray(certId);
              result.add(decodeCertificates(certsArray));
            }
          }
        } else {
          String[] certsArray = resources.getStringArray(certsId);
          result.add(decodeCertificates(certsArray));
        }
      } finally {
        // Reached on the early empty return and on exceptions as well as on success.
        certs.recycle();
      }
    }
    return result;
  }

  /**
   * Each attribute has two possible indices into FontStyleables.fontFamilyFont; the higher one is
   * read when set, else the lower one. For example weight comes from index 8 if present, otherwise
   * index 1, defaulting to 400, and italic is true only when the value read is exactly 1.
   */
  private static FontResourceParser.FontFileEntry readFile(XmlPullParser parser, Resources resources)
          throws XmlPullParserException, IOException {
    final AttributeSet attrs = Xml.asAttributeSet(parser);
    final TypedArray array = resources.obtainAttributes(attrs, FontStyleables.fontFamilyFont);
    int weightAttr = array.hasValue(8)
            ? 8 : 1;
    int weight = array.getInt(weightAttr, 400);
    int italicAttr = array.hasValue(6)
            ? 6 : 2;
    boolean isItalic = (1 == array.getInt(italicAttr, 0));
    int ttcIndexAttr = array.hasValue(9)
            ? 9 : 3;
    int fontStyleAttr = array.hasValue(7)
            ? 7 : 4;
    String fontStyle = array.getString(fontStyleAttr);
    int ttcIndex = array.getInt(ttcIndexAttr, 0);
    int resourceAttr = array.hasValue(5)
            ? 5 : 0;
    int resourceId = array.getResourceId(resourceAttr, 0);
    String filename = array.getString(resourceAttr);
    array.recycle();
    while(parser.next() != XmlPullParser.END_TAG) {
      skip(parser);
    }
    return new FontResourceParser.FontFileEntry(filename, weight, isItalic, fontStyle, ttcIndex, resourceId);
  }

  /**
   * Must be called with the parser on a start tag; depth counts open elements and the loop stops
   * on the matching end tag. For <a><b/></a> starting at a: b starts, depth 2; b ends, 1; a ends,
   * 0.
   */
  public static void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
    int depth = 1;
    while (depth > 0) {
      switch (parser.next()) {
        case XmlPullParser.END_TAG:
          depth--;
          break;
        case XmlPullParser.START_TAG:
          depth++;
          break;
      }
    }
  }

  /**
   * Decodes each string with Base64.DEFAULT, one byte array per string in input order;
   * Base64.decode throws IllegalArgumentException on malformed input.
   */
  public static List<byte[]> decodeCertificates(String[] strings) {
    List<byte[]> results = new ArrayList<>();
    for (String string : strings) {
      byte[] bytes = Base64.decode(string, Base64.DEFAULT);
      results.add(bytes);
    }
    return results;
  }
}
