package unnamed;

import java.util.Arrays;

/**
 * Reads characters from a {@link CharacterReader} and emits tokens.
 */
public final class Tokeniser {
    public final CharacterReader reader; // source of the characters being tokenised
    public final ParseErrorList errors; // errors found while tokenizing

    public TokeniserState state = TokeniserState.Data; // current tokenisation state
    public Token emittedToken; // the token we are about to emit on next read
    public boolean tokenPending = false;
    public Token.Tag currentToken; // the current token tag we're working on
    public Token.StartTag startTag = new Token.StartTag(); // start tags get reused
    public Token.EndTag endTag = new Token.EndTag();
    public Token.Comment comment = new Token.Comment();
    public Token.CharacterToken characterToken = new Token.CharacterToken();
    public Token.Doctype doctype = new Token.Doctype();
    public String appropriateEndTag; // if saw a start tag, store the name for appropriate end tag comparisons

    public String pendingCharacter = null; // pending character data to be emitted
    public Tokeniser(CharacterReader reader, ParseErrorList errors) {
        this.reader = reader;
        this.errors = errors;
    }


    /**
     * Errors are recorded only while the list reports spare capacity; once it is full, later
     * reference errors are dropped.
     */
    public final void characterReferenceError(String message) {
        if (errors.canAddError())
            errors.add(new SortBuffer(reader.position(), "Invalid character reference: %s", message));
    }

    // char buffers
    public StringBuilder charBuffer = new StringBuilder(1024); // buffers characters to output as one token, if more than one emit per read
    public StringBuilder tempBuffer = new StringBuilder(1024);

    /**
     * The arrays returned by consumeCharacterReference are these shared ones, so a caller must
     * read or copy them before the next call.
     */
    public final int[] singleCodepoint = new int[1]; // used to not allocate a new array per usage
    public final int[] twoCodepoints = new int[2];

    /**
     * Sorted at class load because Arrays.binarySearch needs a sorted array, and the literal order
     * is not sorted ('\r' comes before '\f').
     */
    public static final char[] specialCharacters = {
            '\t', '\n', '\r', '\f', ' ', '<', '&'
    };
    static {Arrays.sort(specialCharacters);}

    /**
     * Utility method to consume reference characters and return them, or null if they don't resolve to a character
     * @param additionalAllowedCharacter an extra character to allow when ending, eg sq or dq for attributes
     * @param inAttribute if the character references are in an attribute
     * @return the resolved character reference codepoint(s), or null
     */
    public int[] consumeCharacterReference(Character additionalAllowedCharacter, boolean inAttribute) {
        // Returns null without consuming input when there is no input, when the next char is the
        // attribute's closing quote, or when it is whitespace, '<' or '&'.
        if (reader.isEmpty())
            return null;
        if (additionalAllowedCharacter != null && additionalAllowedCharacter == reader.current())
            return null;
        reader.bufferUp();
        if (!reader.isEmpty() && Arrays.binarySearch(specialCharacters, reader.charBuf[reader.bufPos]) >= 0)
            return null;

        final int[] codeRef = singleCodepoint;
        // Every failed match below rewinds to this mark, so "&#" or "&x" without a valid reference
        // leaves the input as it was.
        reader.bufMark = reader.bufPos; // position to rewind to if this is not a reference
        if (reader.matchesAndConsume("#")) { // numbered
            // Accepts both 'x' and 'X' after '#'.
            boolean isHexMode = reader.matchesIgnoreCaseAndConsume("X");
            String numRef;
            reader.bufferUp();
            int start = reader.bufPos;
            if (isHexMode) { // consume hex digits
                while (reader.bufPos < reader.bufLength) {
                    char c = reader.charBuf[reader.bufPos];
                    if ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f'))
                        reader.bufPos++;
                    else
                        break;
                }
            } else { // consume decimal digits
                while (reader.bufPos < reader.bufLength) {
                    char c = reader.charBuf[reader.bufPos];
                    if (c >= '0' && c <= '9')
                        reader.bufPos++;
                    else
                        break;
                }
            }
            numRef = CharacterReader.cacheString(reader.charBuf, reader.stringCache, start, reader.bufPos - start);
            // No digits means the '#' (and any 'x') is rewound as well, so the text is kept as
            // literal characters.
            if (numRef.length() == 0) { // didn't match anything
                characterReferenceError("numeric reference with no numerals");
                reader.bufPos = reader.bufMark;
                return null;
            }
            // A missing ';' is only reported; the reference still resolves.
            if (!reader.matchesAndConsume(";"))
                characterReferenceError("missing semicolon"); // missing semi
            int charval = -1;
            int base = isHexMode ? 16 : 10;
            try {
                // Digit runs too large for an int throw here and leave charval at -1, e.g.
                // "&#99999999999;", which then becomes U+FFFD.
                charval = Integer.valueOf(numRef, base);
            } catch (NumberFormatException ignored) {
            } // skip
            // Surrogates D800-DFFF and values above 0x10FFFF are also replaced by U+FFFD rather
            // than rejected.
            if (charval == -1 || (charval >= 0xD800 && charval <= 0xDFFF) || charval > 0x10FFFF) {
                characterReferenceError("character outside of valid range");
                codeRef[0] = 0xFFFD;
                return codeRef;
            } else {
                codeRef[0] = charval;
                return codeRef;
            }
        } else { // named
            // get as many letters as possible, then any digits, and look for matching entities.
            reader.bufferUp();
            int start = reader.bufPos;
            // Letters first, then trailing digits, so a name like "sup2" is read as one name.
            while (reader.bufPos < reader.bufLength) {
                char c = reader.charBuf[reader.bufPos];
                if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || Character.isLetter(c))
                    reader.bufPos++;
                else
                    break;
            }
            while (!reader.isEmpty()) {
                char c = reader.charBuf[reader.bufPos];
                if (c >= '0' && c <= '9')
                    reader.bufPos++;
                else
                    break;
            }
            String nameRef = CharacterReader.cacheString(reader.charBuf, reader.stringCache, start, reader.bufPos - start);
            boolean looksLegit = reader.matches(';');
            // found if a base named entity without a ;, or an extended entity with the ;.
            boolean found = (Entities.EscapeMode.base.codepointForName(nameRef) != -1
                    || (Entities.EscapeMode.extended.codepointForName(nameRef) != -1 && looksLegit));

            if (!found) {
                reader.bufPos = reader.bufMark;
                // An unknown name is reported only when it ends in ';'; otherwise it is silently
                // treated as text.
                if (looksLegit) // named with semicolon
                    characterReferenceError(String.format("invalid named referenece '%s'", nameRef));
                return null;
            }
            // In an attribute, a known name followed by a letter, digit, '=', '-' or '_' is kept
            // as literal text, so "&name=1" inside a URL stays unchanged.
            if (inAttribute && (reader.matchesLetter()
                    || (!reader.isEmpty() && reader.charBuf[reader.bufPos] >= '0' && reader.charBuf[reader.bufPos] <= '9')
                    || reader.matchesAny('=', '-', '_'))) {// don't want that to match
                reader.bufPos = reader.bufMark;
                return null;
            }
            if (!reader.matchesAndConsume(";"))
                characterReferenceError("missing semicolon"); // missing semi
            int numChars;
            // Some names map to two codepoints; those are returned in the two-element shared
            // array.
            String multipoint = Entities.multipoints.get(nameRef);
            if (multipoint != null) {
                twoCodepoints[0] = multipoint.codePointAt(0);
                twoCodepoints[1] = multipoint.codePointAt(1);
                numChars = 2;
            } else {
                int codepoint = Entities.EscapeMode.extended.codepointForName(nameRef);
                if (codepoint != -1) {
                    twoCodepoints[0] = codepoint;
                    numChars = 1;
                } else {
                    numChars = 0;
                }
            }
            if (numChars == 1) {
                codeRef[0] = twoCodepoints[0];
                return codeRef;
            }
            // Reached when the name resolves through neither the multipoint map nor the extended
            // table.
            if (numChars != 2)
                throw new IllegalArgumentException("Unexpected characters returned for " + nameRef);
            return twoCodepoints;
        }
    }

    /**
     * Reuses the single start or end tag instance after a reset, so any earlier reference to it
     * sees the cleared tag.
     */
    public Token.Tag createTagPending(boolean start) {
        Token.Tag tag;
        if (start) {
            tag = startTag;
            tag.reset();
        } else {
            tag = endTag;
            tag.reset();
        }
        currentToken = tag;
        return tag;
    }

    public void emitChar(char c) {
        appendCharacterData(String.valueOf(c));
    }

    /**
     * Only one token may be pending; the reader must consume it before the next emit.
     */
    public void emit(Token token) {
        if (tokenPending) { // fail loudly if somehow a second token is emitted before the first is read
            throw new IllegalArgumentException("There is an unread token pending!");
        }

        emittedToken = token;
        tokenPending = true;

        // Remembers the start tag name so that isAppropriateEndTag can match the closing tag
        // later.
        if (token.type == 2) { // start tag
            Token.StartTag startTag = (Token.StartTag) token;
            appropriateEndTag = startTag.tagName;
        } else if (token.type == 3) { // end tag
            Token.EndTag endTag = (Token.EndTag) token;
            if (endTag.attributes != null)
                error("Attributes incorrectly present on end tag");
        }
    }

    /**
     * The first string is held as is; a second moves both into charBuffer, e.g. "a","b","c" gives
     * pending "a" and buffer "abc".
     */
    public void appendCharacterData(String s) {
        if (pendingCharacter == null) { // no pending character
            pendingCharacter = s;
        } else { // pending character exists, need to combine into char buffer
            if (charBuffer.length() == 0) { // no char buffer, move the pending chars into it
                charBuffer.append(pendingCharacter);
            }
            charBuffer.append(s);
        }
    }

    /**
     * Finalises any attribute still being built so that it is not lost from the emitted tag.
     */
    public void emitTagPending() {
        Token.Tag tag = currentToken;
        if (tag.pendingAttributeName != null)
            tag.finaliseTag();
        emit(currentToken);
    }


    public void eofError(TokeniserState state) {
        if (errors.canAddError())
            errors.add(new SortBuffer(reader.position(), "Unexpectedly reached end of file (EOF) in input state [%s]", state));
    }

    public void unexpectedCharError(TokeniserState state) {
        if (errors.canAddError())
            errors.add(new SortBuffer(reader.position(), "Unexpected character '%s' in input state [%s]", reader.current(), state));
    }

    public void error(String errorMsg) {
        if (errors.canAddError())
            errors.add(new SortBuffer(reader.position(), errorMsg));
    }

    /**
     * Compares case-insensitively with the last emitted start tag name, and is false before any
     * start tag is emitted.
     */
    public boolean isAppropriateEndTag() {
        return appropriateEndTag != null && currentToken.normalName().equalsIgnoreCase(appropriateEndTag);
    }
}
