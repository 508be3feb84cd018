/*
 * Builds the styling models for the consent screens. It reads theme JSON from the UI config and
 * merges it over defaults taken from stored UI data or prompt data. Most of the theme methods
 * follow the same path: parse the theme section into a fresh model, build or fetch a default
 * model, return the defaults when there is no theme section, and otherwise pass each theme value
 * with its default to EditorialNavigator. The class works in two modes chosen by the constructor.
 * In provider mode the Object fields hold the parser and data helpers that each method casts
 * before use. In close button mode the same fields serve as a small record that toString prints.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The final type field is fixed by the constructor and says which role an instance plays. Each
 * method casts the helper fields it needs, so only provider instances built by a matching
 * constructor can run them.
 */
public class UiThemeProvider {

    // 0: close button property holder, 1: theme provider
    public final int type;
    /**
     * In provider mode this is a BannerDataParser, the source of getUiConfig, getLinkTheme and the
     * text, button, link and font parse helpers. A close button record prints it as textColor.
     */
    public Object themeParser;
    /**
     * In provider mode this is a BannerDataProvider that supplies getUiData, uiMode and the
     * preference center and vendor list defaults. A close button record prints it as text.
     */
    public Object configHelper;
    /**
     * Holds an EditorialNavigator in provider mode, though every merge call below goes through the
     * class itself. A close button record prints it as showCloseButton.
     */
    public Object mergeHelper;
    /**
     * Holds a CollectionUtils in provider mode, while the purpose parsing calls that class
     * statically. A close button record prints it as showText.
     */
    public Object purposesHelper;
    /**
     * Set only by the one-argument constructor, where getPermissionConsentTheme casts it to
     * ButtonDataParser for its context and parseButtonText. On close button records,
     * getPreferenceCenterTheme stores the close button color string here, which toString prints as
     * closeButtonColor.
     */
    public Object buttonHelper;
    /**
     * After the one-argument constructor this holds a GppStringComputer, whose context field gives
     * the stored UX params. On a close button record it starts as a ButtonProperty that
     * getPreferenceCenterTheme can replace with the parsed close button data.
     */
    public Object context;

    /**
     * This is the only constructor that fills buttonHelper and context, so
     * getPermissionConsentTheme needs an instance built here. The one Context is handed to every
     * helper that takes one.
     */
    public UiThemeProvider(Context context) {
        this.type = 1;
        this.themeParser = new BannerDataParser(context);
        this.configHelper = new BannerDataProvider(context);
        this.mergeHelper = new EditorialNavigator();
        this.purposesHelper = new CollectionUtils();
        this.buttonHelper = new ButtonDataParser(context, 1);
        this.context = new GppStringComputer(context);
    }

    /**
     * Leaves buttonHelper and context null, and passes layoutId only to BannerDataProvider. The
     * themeParser and configHelper methods work on this instance; getPermissionConsentTheme needs
     * the one-argument constructor instead.
     */
    public UiThemeProvider(Context context, int layoutId) {
        this.type = 1;
        this.themeParser = new BannerDataParser(context);
        this.configHelper = new BannerDataProvider(context, layoutId);
        this.mergeHelper = new EditorialNavigator();
        this.purposesHelper = new CollectionUtils();
    }

    /**
     * Builds a close button record for getPreferenceCenterTheme. Every helper field except context
     * stays null until that method writes buttonHelper or replaces context.
     */
    public UiThemeProvider() {
        this.type = 0;
        this.context = new ButtonProperty();
    }

    @Override
    public String toString() {
        // Provider instances keep Object's default text, and only close button records print their
        // fields under the labels below. For example, a record whose buttonHelper is "#FFF" prints
        // closeButtonColor='#FFF', and each unset field prints as null.
        if (type != 0) {
            return super.toString();
        }
        return "CloseButtonProperty{" +
                "textColor='" + themeParser + '\'' +
                ", text='" + configHelper + '\'' +
                ", showText='" + purposesHelper + '\'' +
                ", showCloseButton='" + mergeHelper + '\'' +
                ", closeButtonColor='" + buttonHelper + '\'' +
                '}';
    }

    /**
     * Method to parse the Permission Consent Theme
     *
     * @return {@link ConsentScreenData}
     * @throws JSONException thrown when parsing goes wrong
     */
    public ConsentScreenData getPermissionConsentTheme() throws JSONException {
        // The first step casts context, so this method runs only on an instance from the
        // one-argument constructor. The stored preferences are then read through the
        // GppStringComputer's context.
        GppStringComputer gppStringComputer = (GppStringComputer) this.context;
        Context appContext = gppStringComputer.context;
        JSONObject jsonObject = new JSONObject();
        // Mode 0 opens the preferences privately, and an absent key yields the empty-string
        // default.
        String uxParams = appContext.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION",
                0).getString("OTT_UX_PARAMS_JSON", "");
        // With nothing stored, jsonObject stays an empty object. No UIConfig is then found, and
        // the method ends with the age gate prompt data alone.
        if (!StringUtils.isEmpty(uxParams)) {
            jsonObject = new JSONObject(uxParams);
        }

        JSONObject UIConfig = null;
        JSONObject consentTheme = null;

        // getJSONObject throws JSONException when UIConfig is present but not an object, and that
        // error leaves through the method's throws clause.
        if (jsonObject.has("UIConfig")) {
            UIConfig = jsonObject.getJSONObject("UIConfig");
        }

        if (UIConfig != null && UIConfig.has("permissionConsentTheme")) {
            consentTheme = UIConfig.getJSONObject("permissionConsentTheme");
        }


        ConsentScreenData pConsentTheme = null;

        // pConsentTheme exists only when the permissionConsentTheme section exists. Whether it is
        // null later decides if prompt data is returned alone or merged into it.
        if (consentTheme != null) {
            pConsentTheme = new ConsentScreenData(0);
            // The theme background color is kept in headerValue; the parsing here sets no other
            // background field on ConsentScreenData.
            if (consentTheme.has("backgroundColor"))
                pConsentTheme.headerValue = consentTheme.getString("backgroundColor");

            if (consentTheme.has("consentSummaryTheme")) {
                JSONObject consentSummaryTheme = consentTheme.getJSONObject("consentSummaryTheme");

                if (consentSummaryTheme.has("title")) {
                    JSONObject title = consentSummaryTheme.getJSONObject("title");
                    // the stored UX params are parsed again; the result is not used
                    String titleUxParams = appContext.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION",
                            0).getString("OTT_UX_PARAMS_JSON", "");
                    if (!StringUtils.isEmpty(titleUxParams)) {
                        new JSONObject(titleUxParams);
                    }
                    // Each text style gets its font from BannerDataParser.parseFontProperty, then
                    // an optional alignment and color. Keys missing from the JSON leave those
                    // TextProperty fields at their initial values.
                    TextProperty titleProperty = new TextProperty();
                    titleProperty.fontProperty = BannerDataParser.parseFontProperty(title);

                    if (title.has("textAlignment"))
                        titleProperty.textAlignment = title.getString("textAlignment");

                    if (title.has("textColor"))
                        titleProperty.textColor = title.getString("textColor");

                    pConsentTheme.title = titleProperty;
                }

                if (consentSummaryTheme.has("description")) {
                    JSONObject desc = consentSummaryTheme.getJSONObject("description");
                    String descUxParams = appContext.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION",
                            0).getString("OTT_UX_PARAMS_JSON", "");
                    if (!StringUtils.isEmpty(descUxParams)) {
                        new JSONObject(descUxParams);
                    }
                    TextProperty descProperty = new TextProperty();
                    descProperty.fontProperty = BannerDataParser.parseFontProperty(desc);

                    if (desc.has("textAlignment"))
                        descProperty.textAlignment = desc.getString("textAlignment");

                    if (desc.has("textColor"))
                        descProperty.textColor = desc.getString("textColor");

                    pConsentTheme.description = descProperty;
                }
            } //End of consentSummaryTheme

            // Both button styles are built the same way: the font first, then whichever of
            // background, text and border color, border width and border radius the JSON holds,
            // each read as a string.
            if (consentTheme.has("buttons")) {
                JSONObject buttonsTheme = consentTheme.getJSONObject("buttons");

                if (buttonsTheme.has("giveConsent")) {
                    JSONObject giveConsent = buttonsTheme.getJSONObject("giveConsent");
                    String giveConsentUxParams = appContext.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION",
                            0).getString("OTT_UX_PARAMS_JSON", "");
                    if (!StringUtils.isEmpty(giveConsentUxParams)) {
                        new JSONObject(giveConsentUxParams);
                    }
                    ButtonProperty giveConsentProperty = new ButtonProperty();
                    giveConsentProperty.fontProperty = BannerDataParser.parseFontProperty(giveConsent);

                    if (giveConsent.has("backgroundColor"))
                        giveConsentProperty.backgroundColor = giveConsent.getString("backgroundColor");

                    if (giveConsent.has("textColor"))
                        giveConsentProperty.textColor = giveConsent.getString("textColor");

                    if (giveConsent.has("borderColor"))
                        giveConsentProperty.borderColor = giveConsent.getString("borderColor");

                    if (giveConsent.has("borderWidth"))
                        giveConsentProperty.borderWidth = giveConsent.getString("borderWidth");

                    if (giveConsent.has("borderRadius"))
                        giveConsentProperty.borderRadius = giveConsent.getString("borderRadius");

                    // The give consent style fills the primary button slot.
                    pConsentTheme.primaryButton = giveConsentProperty;
                }

                if (buttonsTheme.has("cancelConsent")) {
                    JSONObject cancelConsent = buttonsTheme.getJSONObject("cancelConsent");
                    String cancelConsentUxParams = appContext.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION",
                            0).getString("OTT_UX_PARAMS_JSON", "");
                    if (!StringUtils.isEmpty(cancelConsentUxParams)) {
                        new JSONObject(cancelConsentUxParams);
                    }
                    ButtonProperty cancelConsentProperty = new ButtonProperty();
                    cancelConsentProperty.fontProperty = BannerDataParser.parseFontProperty(cancelConsent);

                    if (cancelConsent.has("backgroundColor"))
                        cancelConsentProperty.backgroundColor = cancelConsent.getString("backgroundColor");

                    if (cancelConsent.has("textColor"))
                        cancelConsentProperty.textColor = cancelConsent.getString("textColor");

                    if (cancelConsent.has("borderColor"))
                        cancelConsentProperty.borderColor = cancelConsent.getString("borderColor");

                    if (cancelConsent.has("borderWidth"))
                        cancelConsentProperty.borderWidth = cancelConsent.getString("borderWidth");

                    if (cancelConsent.has("borderRadius"))
                        cancelConsentProperty.borderRadius = cancelConsent.getString("borderRadius");

                    // The cancel consent style goes into secondaryContent, which the final merge
                    // casts back to ButtonProperty and which getPurposesData uses for a list
                    // instead.
                    pConsentTheme.secondaryContent = cancelConsentProperty;
                }
            } //End of consentButtonsTheme

        } //End of permissionConsentTheme

        // Age gate prompt text comes from a separate BannerDataProvider built on the
        // ButtonDataParser's context and read through its sdkData.
        ButtonDataParser buttonDataParser = (ButtonDataParser) this.buttonHelper;
        BannerDataProvider promptDataProvider = new BannerDataProvider(buttonDataParser.context);
        JSONObject ageGateData = null;
        // When prompts or ageGate is missing, ageGateData stays null and prePromptData keeps its
        // constructed values.
        if (promptDataProvider.sdkData.has("prompts")) {
            JSONObject prompts = promptDataProvider.sdkData.getJSONObject("prompts");
            if (prompts.has("ageGate")) {
                // optJSONObject gives null when ageGate is not an object, and the check that
                // follows handles that case.
                ageGateData = prompts.optJSONObject("ageGate");
            }
        }

        // This model is always built, so the method does not return null. With no theme and no
        // prompt, it returns this empty model.
        ConsentScreenData prePromptData = new ConsentScreenData(0);

        if (ageGateData != null && ageGateData.has("prePrompt")) {
            JSONObject prePrompt = ageGateData.optJSONObject("prePrompt");

            if (prePrompt != null) {
                if (prePrompt.has("show")) {
                    // optString keeps show as text, so a JSON true becomes "true".
                    prePromptData.show = prePrompt.optString("show");
                }
                if (prePrompt.has("showLogo")) {
                    // optBoolean gives false for a value it cannot read as a boolean, such as
                    // "yes".
                    prePromptData.showLogo = prePrompt.optBoolean("showLogo");
                }
                if (prePrompt.has("logoUrl")) {
                    // The logo URL is stored in label, which the merge below copies onto the theme
                    // model.
                    prePromptData.label = prePrompt.optString("logoUrl");
                }
                if (prePrompt.has("titleText")) {
                    // Prompt title and description carry text only. Their styling can only come
                    // from the theme side when both are merged below.
                    TextProperty titleText = new TextProperty();
                    if (prePrompt.has("titleText")) {
                        titleText.text = prePrompt.getString("titleText");
                    }
                    prePromptData.title = titleText;
                }
                if (prePrompt.has("descriptionText")) {
                    TextProperty descriptionText = new TextProperty();
                    if (prePrompt.has("descriptionText")) {
                        descriptionText.text = prePrompt.getString("descriptionText");
                    }
                    prePromptData.description = descriptionText;
                }
                if (prePrompt.has("primaryButtonText")) {
                    // parseButtonText builds the button from the named key of prePrompt. The same
                    // parser handles the secondary button below.
                    ButtonProperty primaryButtonText = buttonDataParser.parseButtonText(prePrompt, "primaryButtonText");
                    prePromptData.primaryButton = primaryButtonText;
                }
                if (prePrompt.has("secondaryButtonText")) {
                    ButtonProperty secondaryButtonText1 = buttonDataParser.parseButtonText(prePrompt, "secondaryButtonText");
                    prePromptData.secondaryContent = secondaryButtonText1;
                }
            }
        }

        // Without a permission consent theme, the prompt data, possibly empty, is the whole
        // result.
        if (pConsentTheme == null) {
            return prePromptData;
        }
        // The theme parsing above sets neither field, so logo URL and logo visibility always come
        // from the prompt model. When no prePrompt was read, that means its constructed values.
        pConsentTheme.label = prePromptData.label;
        pConsentTheme.showLogo = prePromptData.showLogo;
        String backgroundColor = pConsentTheme.headerValue;
        if (backgroundColor != null && !StringUtils.isEmpty(backgroundColor)) {
            pConsentTheme.headerValue = backgroundColor;
        }
        // Each theme style is passed with its prompt counterpart, theme first. Nothing is assigned
        // back, so any merge effect has to reach the returned model through these objects. A theme
        // without a title, for instance, passes null as the first argument.
        EditorialNavigator.mergePromptText(pConsentTheme.title, prePromptData.title);
        EditorialNavigator.mergePromptText(pConsentTheme.description, prePromptData.description);
        EditorialNavigator.mergePromptButton(pConsentTheme.primaryButton, prePromptData.primaryButton);
        EditorialNavigator.mergePromptButton((ButtonProperty) pConsentTheme.secondaryContent,
                (ButtonProperty) prePromptData.secondaryContent);
        return pConsentTheme;
    }

    /**
     * Method to parse the purposes data.
     *
     * @param dataStorageModuleHandler {@link ConsentStore2}
     * @param layoutId                 layout id
     * @return {@link ConsentScreenData}
     * @throws JSONException thrown when parsing goes wrong
     */
    public ConsentScreenData getPurposesData(ConsentStore2 dataStorageModuleHandler, int layoutId) throws JSONException {
        // Two stored server payloads are read: the UI payload and the purpose payload. Both must
        // hold JSON objects, and the UI payload must have a "general" section, for the build below
        // to fill ucpObject.
        String uiData = dataStorageModuleHandler.preferencesHolder.getPreferences().getString("OT_UC_PURPOSES_UI_SERVER_DATA", "");
        // A missing value is an empty string, which new JSONObject rejects with JSONException; the
        // catch below absorbs it.
        String purposeData = dataStorageModuleHandler.preferencesHolder.getPreferences().getString("OT_UC_PURPOSES_PURPOSE_SERVER_DATA", "");
        // configData is a separate source from the two stored payloads. It supplies the logo flag,
        // the summary text styles and the save button style.
        JSONObject configData = ((BannerDataProvider) this.configHelper).getUiData();

        // Starts as an empty object so the steps after the try still run when parsing fails. If
        // uiData is unreadable, none of the has checks below match.
        JSONObject ucpObject = new JSONObject();
        JSONArray purposeArray = new JSONArray();

        try {
            ucpObject = new JSONObject(uiData);
            JSONObject uiObject = ucpObject.optJSONObject("general");
            // Topics are labelled with general.topicsLabel, or with "topics" when that key is
            // absent.
            String topicsName = uiObject.optString("topicsLabel", "topics");
            JSONObject data = new JSONObject(purposeData);

            JSONArray ucpPurposeArray = null;
            // data.length() counts the keys of the purpose payload, so appendPurpose receives
            // indexes 0 to keys minus 1. For example, three keys give indexes 0, 1 and 2.
            for (int index = 0; index < data.length(); index++) {

                // ucpPurposeArray is handed back on each pass, carrying appendPurpose's previous
                // result into the next index. purposeArray goes in every time and is what gets
                // stored as purposes.
                ucpPurposeArray = dataStorageModuleHandler.appendPurpose(purposeArray, topicsName, data, ucpPurposeArray, index);
                OTLogger.a(Log.DEBUG, "UCPurposesDataHandler", "UCP purpose array :" + purposeArray);
            }
            // This runs only if every step above succeeded. An error partway leaves ucpObject
            // without the built array.
            ucpObject.put("purposes", purposeArray);
            OTLogger.a(Log.DEBUG, "UCPurposesDataHandler", "UCP Object :" + ucpObject);


        } catch (JSONException je) {
            // The error is logged and not rethrown, so the method still builds its model from
            // whatever ucpObject holds.
            OTLogger.a(Log.ERROR, "UCPurposesDataHandler", "Error in constructing Purposes data :" + je.getMessage());
        }

        ConsentScreenData purposesData = new ConsentScreenData(1);
        JSONObject generalData = null;

        // The show flag, options label and page header come from the server UI payload, not from
        // configData.
        if (ucpObject.has("general")) {
            generalData = ucpObject.getJSONObject("general");
            if (generalData.has("show")) {
                purposesData.show = generalData.getString("show");
            }
            String optionsLabel = generalData.optString("options", "");
            // An empty or missing options value becomes "Options".
            optionsLabel = StringUtils.isEmpty(optionsLabel) ? "Options" : optionsLabel;
            purposesData.label = optionsLabel;

            // pageHeader applies only when the key is present. An empty value becomes "Consent
            // Purposes", while an absent key leaves headerValue as constructed.
            if (generalData.has("pageHeader"))
                purposesData.headerValue = StringUtils.isEmpty(generalData.getString("pageHeader")) ? "Consent Purposes" : generalData.getString("pageHeader");
        }
        // getBoolean throws JSONException when showOTLogo is neither a boolean nor a "true" or
        // "false" string.
        if (configData.has("general")) {
            JSONObject generalData1 = configData.getJSONObject("general");
            if (generalData1.has("showOTLogo"))
                purposesData.showLogo = generalData1.getBoolean("showOTLogo");
        }

        UcThemeHandler uthHandler = new UcThemeHandler();

        // This call requires a summary section in configData; without one it throws JSONException
        // and the method stops here.
        JSONObject summaryData = configData.getJSONObject("summary");
        // Title and description are first styled from configData for this layout. applyUcText then
        // receives ucpObject together with that same TextProperty before it is stored.
        TextProperty title = uthHandler.parseSummaryText(summaryData, layoutId, "title");

        uthHandler.applyUcText(ucpObject, title, "title");

        purposesData.title = title;

        TextProperty desc = uthHandler.parseSummaryText(summaryData, layoutId, "description");

        uthHandler.applyUcText(ucpObject, desc, "description");

        purposesData.description = desc;

        // A save button is produced only when the server payload has buttons.saveChoiceButton;
        // configData alone cannot add one.
        if (ucpObject.has("buttons")) {
            JSONObject buttonPropertyData = ucpObject.getJSONObject("buttons");

            JSONObject buttonUIData = null;
            if (configData.has("buttons")) {
                JSONObject buttonData = configData.getJSONObject("buttons");

                if (buttonData.has("savePreferencesButton")) {
                    buttonUIData = buttonData.getJSONObject("savePreferencesButton");
                }
            }

            if (buttonPropertyData.has("saveChoiceButton")) {

                JSONObject saveButtonObject = buttonPropertyData.getJSONObject("saveChoiceButton");

                ButtonProperty saveButton;
                // The configured savePreferencesButton style is used when present. Otherwise the
                // server button object supplies radius, text and font.
                if (buttonUIData != null) {
                    saveButton = new UcThemeHandler().parseButton(buttonUIData, layoutId);
                } else {
                    saveButton = new ButtonProperty();
                    // Errors in this fallback are logged and leave saveButton partly filled
                    // instead of failing the method.
                    try {
                        if (saveButtonObject.has("borderRadius"))
                            saveButton.borderRadius = saveButtonObject.getString("borderRadius");

                        if (saveButtonObject.has("text"))
                            saveButton.text = saveButtonObject.getString("text");

                        saveButton.fontProperty = UcThemeHandler.parseFontProperty(saveButtonObject);
                    } catch (JSONException e) {
                        OTLogger.a(Log.ERROR, "OneTrust", "Error in parsing button property :" + e.getMessage());
                    }
                }

                // The server text applies in both branches. A button styled from configData still
                // shows the server label, for example "Save".
                if (saveButtonObject.has("text"))
                    saveButton.text = saveButtonObject.getString("text");

                purposesData.primaryButton = saveButton;
            }
        }


        // Each purpose becomes a ConsentGroup filled by header, topics and options parsing, in
        // that order.
        if (ucpObject.has("purposes")) {
            JSONArray purposes = ucpObject.getJSONArray("purposes");
            ArrayList purposeList = new ArrayList();
            for (int i = 0; i < purposes.length(); i++) {
                ConsentGroup purposeGroupData = new ConsentGroup();
                // A malformed entry is logged and skipped, so the list can be shorter than the
                // array. For example, three entries with one bad give two groups.
                try {
                    JSONObject purposeItem = purposes.getJSONObject(i);
                    CollectionUtils.parsePurposeHeader(purposeGroupData, purposeItem);
                    CollectionUtils.parsePurposeTopics(purposeGroupData, purposeItem);
                    CollectionUtils.parsePurposeOptions(purposeGroupData, purposeItem);
                    purposeList.add(purposeGroupData);
                } catch (JSONException e) {
                    OTLogger.a(Log.ERROR, "OneTrust", "parsePurposeData error :" + e.getMessage());
                }
            }

            // Here secondaryContent holds the list of ConsentGroup objects, whereas
            // getPermissionConsentTheme puts a button in the same slot.
            purposesData.secondaryContent = purposeList;
            OTLogger.a(Log.DEBUG, "OneTrust", "MOBILE_DATA_TITLE" + purposesData.secondaryContent);
        }

        return purposesData;
    }


    /**
     * Method to parse the PreferenceCenterTheme
     *
     * @return {@link PreferenceCenterTheme}
     * @throws JSONException thrown when parsing goes wrong
     */
    public PreferenceCenterTheme getPreferenceCenterTheme(int layoutId) throws JSONException {
        // Like the other theme methods below, this one casts themeParser and null-checks the UI
        // config before reading any section.
        BannerDataParser parser = (BannerDataParser) this.themeParser;
        JSONObject jsonObject = parser.getUiConfig();

        JSONObject consentTheme = null;

        if (jsonObject != null && jsonObject.has("preferenceCenterTheme")) {
            consentTheme = jsonObject.getJSONObject("preferenceCenterTheme");
        }

        PreferenceCenterTheme pConsentTheme = null;

        // Every key inside preferenceCenterTheme is optional, and absent keys leave the model's
        // constructed values for the merge below to fill.
        if (consentTheme != null) {
            pConsentTheme = new PreferenceCenterTheme();
            if (consentTheme.has("backgroundColor"))
                pConsentTheme.backgroundColor = consentTheme.getString("backgroundColor");

            if (consentTheme.has("lineBreakColor"))
                pConsentTheme.lineBreakColor = consentTheme.getString("lineBreakColor");

            if (consentTheme.has("toggleThumbColorOn"))
                pConsentTheme.toggleThumbColorOn = consentTheme.getString("toggleThumbColorOn");

            if (consentTheme.has("toggleThumbColorOff"))
                pConsentTheme.toggleThumbColorOff = consentTheme.getString("toggleThumbColorOff");

            if (consentTheme.has("toggleTrackColor"))
                pConsentTheme.toggleTrackColor = consentTheme.getString("toggleTrackColor");

            if (consentTheme.has("rightChevronColor"))
                pConsentTheme.rightChevronColor = consentTheme.getString("rightChevronColor");

            if (consentTheme.has("summary")) {
                JSONObject summary = consentTheme.getJSONObject("summary");
                if (summary.has("title")) {
                    JSONObject title = summary.getJSONObject("title");
                    // The one summary title JSON is parsed once per slot to style the summary,
                    // group, page and section titles.
                    pConsentTheme.summaryTitle = parser.parseTextProperty(title);
                    pConsentTheme.groupTitle = parser.parseTextProperty(title);
                    pConsentTheme.pageTitle = parser.parseTextProperty(title);
                    pConsentTheme.sectionTitle = parser.parseTextProperty(title);
                }
                if (summary.has("description")) {
                    JSONObject desc = summary.getJSONObject("description");
                    // The summary description likewise styles both the summary and group
                    // descriptions.
                    pConsentTheme.summaryDescription = parser.parseTextProperty(desc);
                    pConsentTheme.groupDescription = parser.parseTextProperty(desc);
                }
            }

            if (consentTheme.has("showLogoOnPC")) {
                LogoProperty logo = new LogoProperty(1);
                // The boolean is stored as text, so true gives "true". getBoolean throws
                // JSONException for a value that is neither a boolean nor a boolean string.
                logo.show = String.valueOf(consentTheme.getBoolean("showLogoOnPC"));
                pConsentTheme.logo = logo;
            }

            if (consentTheme.has("purposesTitle")) {
                JSONObject pTitle = consentTheme.getJSONObject("purposesTitle");
                // purposesTitle styles both the purposes heading and each purpose item title.
                pConsentTheme.purposesTitle = parser.parseTextProperty(pTitle);
                pConsentTheme.purposeItemTitle = parser.parseTextProperty(pTitle);
            }

            if (consentTheme.has("purposesAlwaysActiveStatus")) {
                JSONObject pAlwaysActiveStatus = consentTheme.getJSONObject("purposesAlwaysActiveStatus");
                pConsentTheme.alwaysActiveStatus = parser.parseTextProperty(pAlwaysActiveStatus);
            }


            if (consentTheme.has("buttons")) {
                JSONObject buttons = consentTheme.getJSONObject("buttons");
                if (buttons.has("closeButtonColor")) {
                    String closeButtonColor = buttons.getString("closeButtonColor");
                    // A close button record from the no-argument constructor keeps the color in
                    // buttonHelper, which toString prints as closeButtonColor.
                    UiThemeProvider closeButton = new UiThemeProvider();
                    closeButton.buttonHelper = closeButtonColor;
                    pConsentTheme.closeButton = closeButton;
                }

                // This block writes into the holder created for closeButtonColor, and creates one
                // when that key is absent.
                if (buttons.has("closeButton")) {
                    JSONObject closeButton = buttons.getJSONObject("closeButton");
                    UiThemeProvider closeButtonProperty = pConsentTheme.closeButton;
                    // The closeButton data is parsed first and used only when its background color
                    // is non-empty.
                    ButtonProperty closeButtonData = parser.parseButtonProperty(closeButton);


                    // With closeButtonColor and a closeButton with a background both present, one
                    // record gets both the color and the data. With only closeButton, a new record
                    // is made.
                    if (!StringUtils.isEmpty(closeButtonData.backgroundColor)) {
                        if (closeButtonProperty == null) {
                            closeButtonProperty = new UiThemeProvider();
                        }
                        closeButtonData.show = "true";
                        // The parsed button, marked visible, replaces the ButtonProperty that the
                        // no-argument constructor put in context.
                        closeButtonProperty.context = closeButtonData;
                        pConsentTheme.closeButton = closeButtonProperty;
                    }
                }

                if (buttons.has("backButtonColor")) {
                    pConsentTheme.backButtonColor = buttons.getString("backButtonColor");
                }

                // The accept, reject and confirm buttons each go through parseButtonProperty. The
                // confirm style is read from the confirmMyChoice key.
                if (buttons.has("acceptAll")) {
                    pConsentTheme.acceptAllButton = parser.parseButtonProperty(buttons.getJSONObject("acceptAll"));
                }
                if (buttons.has("rejectAll")) {
                    pConsentTheme.rejectAllButton = parser.parseButtonProperty(buttons.getJSONObject("rejectAll"));
                }
                if (buttons.has("confirmMyChoice")) {
                    pConsentTheme.confirmButton = parser.parseButtonProperty(buttons.getJSONObject("confirmMyChoice"));
                }
            }

            // The policy and vendor list links are parsed with parseLinkProperty when present; the
            // merge below completes them.
            if (consentTheme.has("links")) {
                JSONObject links = consentTheme.getJSONObject("links");
                if (links.has("policyLink")) {
                    pConsentTheme.policyLink = parser.parseLinkProperty(links.getJSONObject("policyLink"));
                }
                if (links.has("vendorList")) {
                    pConsentTheme.vendorListLink = parser.parseLinkProperty(links.getJSONObject("vendorList"));
                }
            }
        }

        // The defaults for this layout come from configHelper and may be null. The link theme
        // carries a separate link color.
        PreferenceCenterTheme purposeCenterDefaults = ((BannerDataProvider) this.configHelper).getPreferenceCenterDefaults(layoutId);
        LinkTheme linkTheme = parser.getLinkTheme();

        // With no theme section, the defaults are returned. A non-empty link color is first
        // written onto their policy link text.
        if (pConsentTheme == null) {
            if (linkTheme != null && !StringUtils.isEmpty(linkTheme.linkColor)) {
                String linkColor = linkTheme.linkColor;
                // When the defaults are null and no theme exists, the result is null whether or
                // not a link color is set.
                if (purposeCenterDefaults == null) {
                    return null;
                }
                // This assumes the defaults carry a policy link with a text property.
                purposeCenterDefaults.policyLink.textProperty.textColor = linkColor;
            }
            return purposeCenterDefaults;
        }

        // When the defaults are null, the parsed theme is returned without merging.
        if (purposeCenterDefaults != null) {
            // Each color pair passes the theme value first and the default second. These three
            // colors keep the theme value when the merge result is null or empty.
            String backgroundColor = EditorialNavigator.mergeColor(pConsentTheme.backgroundColor, purposeCenterDefaults.backgroundColor);
            if (backgroundColor != null && !StringUtils.isEmpty(backgroundColor)) {
                pConsentTheme.backgroundColor = backgroundColor;
            }
            String accentColor = EditorialNavigator.mergeColor(pConsentTheme.accentColor, purposeCenterDefaults.accentColor);
            if (accentColor != null && !StringUtils.isEmpty(accentColor)) {
                pConsentTheme.accentColor = accentColor;
            }
            String rightChevronColor = EditorialNavigator.mergeColor(pConsentTheme.rightChevronColor, purposeCenterDefaults.rightChevronColor);
            if (rightChevronColor != null && !StringUtils.isEmpty(rightChevronColor)) {
                pConsentTheme.rightChevronColor = rightChevronColor;
            }
            // The parsing above does not set generalData, so it is taken from the defaults.
            pConsentTheme.generalData = purposeCenterDefaults.generalData;
            EditorialNavigator.mergeTextProperty(pConsentTheme.summaryTitle, purposeCenterDefaults.summaryTitle);
            EditorialNavigator.mergeTextProperty(pConsentTheme.sectionTitle, purposeCenterDefaults.sectionTitle);
            EditorialNavigator.mergeTextProperty(pConsentTheme.secondaryText, purposeCenterDefaults.secondaryText);
            EditorialNavigator.mergeTextProperty(pConsentTheme.tertiaryText, purposeCenterDefaults.tertiaryText);
            EditorialNavigator.mergeTextProperty(pConsentTheme.extraText, purposeCenterDefaults.extraText);
            // Highlight, secondary and tertiary colors take the merge result directly, even when
            // it is empty.
            pConsentTheme.highlightColor = EditorialNavigator.mergeColor(pConsentTheme.highlightColor, purposeCenterDefaults.highlightColor);
            EditorialNavigator.mergeTextProperty(pConsentTheme.summaryDescription, purposeCenterDefaults.summaryDescription);
            EditorialNavigator.mergeTextProperty(pConsentTheme.groupDescription, purposeCenterDefaults.groupDescription);
            EditorialNavigator.mergeTextProperty(pConsentTheme.groupTitle, purposeCenterDefaults.groupTitle);
            EditorialNavigator.mergeTextProperty(pConsentTheme.pageTitle, purposeCenterDefaults.pageTitle);
            EditorialNavigator.mergeTextProperty(pConsentTheme.purposeItemTitle, purposeCenterDefaults.purposeItemTitle);
            pConsentTheme.secondaryColor = EditorialNavigator.mergeColor(pConsentTheme.secondaryColor, purposeCenterDefaults.secondaryColor);
            pConsentTheme.tertiaryColor = EditorialNavigator.mergeColor(pConsentTheme.tertiaryColor, purposeCenterDefaults.tertiaryColor);
            // The policy link merge also receives the link theme. The value is then taken from the
            // defaults, so the theme can change the link's style but not its value.
            LinkProperty policyLink = EditorialNavigator.mergeLinkProperty(pConsentTheme.policyLink, purposeCenterDefaults.policyLink, linkTheme);
            policyLink.value = purposeCenterDefaults.policyLink.value;
            pConsentTheme.policyLink = policyLink;
            EditorialNavigator.mergeLink(pConsentTheme.vendorListLink, purposeCenterDefaults.vendorListLink);
            // The parsing above does not set extraLink. It is merged with the default, then takes
            // the default text when that text is non-null and always takes the default show flag.
            LinkProperty extraLink = pConsentTheme.extraLink;
            EditorialNavigator.mergeLink(extraLink, purposeCenterDefaults.extraLink);
            TextProperty defaultExtraLinkText = purposeCenterDefaults.extraLink.textProperty;
            String extraLinkText = defaultExtraLinkText.text;
            if (extraLinkText != null) {
                extraLink.textProperty.text = extraLinkText;
            }
            extraLink.textProperty.show = defaultExtraLinkText.show;
            pConsentTheme.extraLink = extraLink;
            // extraData comes from the defaults alone.
            pConsentTheme.extraData = purposeCenterDefaults.extraData;
            EditorialNavigator.mergeButtonProperty(pConsentTheme.acceptAllButton, purposeCenterDefaults.acceptAllButton);
            EditorialNavigator.mergeButtonProperty(pConsentTheme.rejectAllButton, purposeCenterDefaults.rejectAllButton);
            EditorialNavigator.mergeButtonProperty(pConsentTheme.confirmButton, purposeCenterDefaults.confirmButton);
            // The close button record is null when the theme had no closeButtonColor and no
            // closeButton with a background; it is merged with the default record.
            EditorialNavigator.mergeCloseButton(pConsentTheme.closeButton, purposeCenterDefaults.closeButton);
            TextProperty alwaysActiveStatus = pConsentTheme.alwaysActiveStatus;
            EditorialNavigator.mergeStatusText(alwaysActiveStatus, purposeCenterDefaults.alwaysActiveStatus);
            // After the style merge, the default status text replaces the theme's when it is
            // non-empty. A default "Always Active", for example, replaces any theme text.
            if (!StringUtils.isEmpty(purposeCenterDefaults.alwaysActiveStatus.text)) {
                alwaysActiveStatus.text = purposeCenterDefaults.alwaysActiveStatus.text;
            }
            pConsentTheme.alwaysActiveStatus = alwaysActiveStatus;
            EditorialNavigator.mergeStatusText(pConsentTheme.purposesTitle, purposeCenterDefaults.purposesTitle);
            // The logo record from showLogoOnPC, null when that key was absent, is merged with the
            // default logo.
            EditorialNavigator.mergeLogo(pConsentTheme.logo, purposeCenterDefaults.logo);
            String toggleThumbColorOn = EditorialNavigator.mergeColor(pConsentTheme.toggleThumbColorOn, purposeCenterDefaults.toggleThumbColorOn);
            if (toggleThumbColorOn != null && !StringUtils.isEmpty(toggleThumbColorOn)) {
                pConsentTheme.toggleThumbColorOn = toggleThumbColorOn;
            }
            String toggleThumbColorOff = EditorialNavigator.mergeColor(pConsentTheme.toggleThumbColorOff, purposeCenterDefaults.toggleThumbColorOff);
            if (toggleThumbColorOff != null && !StringUtils.isEmpty(toggleThumbColorOff)) {
                pConsentTheme.toggleThumbColorOff = toggleThumbColorOff;
            }
            String lineBreakColor = EditorialNavigator.mergeColor(pConsentTheme.lineBreakColor, purposeCenterDefaults.lineBreakColor);
            if (lineBreakColor != null && !StringUtils.isEmpty(lineBreakColor)) {
                pConsentTheme.lineBreakColor = lineBreakColor;
            }
        }
        // Returns the theme model, merged whenever defaults existed.
        return pConsentTheme;
    }

    /**
     * Method to parse the SDK List Theme
     *
     * @return {@link SdkListTheme}
     */
    public SdkListTheme getSdkListTheme(int layoutId) {
        // Any JSONException in this body is rethrown through sneakyThrow, so callers get it
        // unchecked even though the signature declares none.
        try {
            BannerDataParser parser = (BannerDataParser) this.themeParser;
            JSONObject jsonObject = parser.getUiConfig();
            // The UI config is fetched twice: once for sdkListTheme and once for vendorListTheme,
            // whose allowAllToggleText also styles the SDK list.
            JSONObject vendorListObject = parser.getUiConfig();

            JSONObject prefCntrVendorListTheme = null;
            JSONObject vendorListTheme = null;

            if (jsonObject != null && jsonObject.has("sdkListTheme")) {
                prefCntrVendorListTheme = jsonObject.getJSONObject("sdkListTheme");
            }
            if (vendorListObject != null && vendorListObject.has("vendorListTheme")) {
                vendorListTheme = vendorListObject.getJSONObject("vendorListTheme");
            }

            SdkListTheme pcVLTheme = null;

            // A theme model exists only with an sdkListTheme section; a vendorListTheme alone adds
            // nothing to it.
            if (prefCntrVendorListTheme != null) {
                pcVLTheme = new SdkListTheme();
                if (prefCntrVendorListTheme.has("backgroundColor"))
                    pcVLTheme.backgroundColor = prefCntrVendorListTheme.getString("backgroundColor");

                if (prefCntrVendorListTheme.has("lineBreakColor"))
                    pcVLTheme.lineBreakColor = prefCntrVendorListTheme.getString("lineBreakColor");

                if (prefCntrVendorListTheme.has("filterOnColor"))
                    pcVLTheme.filterOnColor = prefCntrVendorListTheme.getString("filterOnColor");

                if (prefCntrVendorListTheme.has("filterOffColor"))
                    pcVLTheme.filterOffColor = prefCntrVendorListTheme.getString("filterOffColor");

                if (prefCntrVendorListTheme.has("searchBar")) {
                    JSONObject searchBar = prefCntrVendorListTheme.getJSONObject("searchBar");
                    pcVLTheme.searchBar = BannerDataParser.parseSearchBar(searchBar);
                }

                if (prefCntrVendorListTheme.has("summary")) {
                    JSONObject summary = prefCntrVendorListTheme.getJSONObject("summary");
                    if (summary.has("title")) {
                        JSONObject title = summary.getJSONObject("title");
                        pcVLTheme.title = parser.parseTextProperty(title);
                    }

                    if (summary.has("description")) {
                        JSONObject desc = summary.getJSONObject("description");
                        pcVLTheme.description = parser.parseTextProperty(desc);
                    }

                }

                // The allow all toggle style is read here only when both sections exist.
                if (vendorListTheme != null && vendorListTheme.has("allowAllToggleText")) {
                    JSONObject allowAll = vendorListTheme.getJSONObject("allowAllToggleText");
                    pcVLTheme.allowAllToggleText = parser.parseTextProperty(allowAll);
                }

                // filterList supplies the selection color, nav and SDK item styles, the back
                // button color and the apply filter button.
                if (prefCntrVendorListTheme.has("filterList")) {
                    JSONObject filterList = prefCntrVendorListTheme.getJSONObject("filterList");

                    if (filterList.has("selectionColor"))
                        pcVLTheme.selectionColor = filterList.getString("selectionColor");

                    if (filterList.has("navItem"))
                        pcVLTheme.navItem = parser.parseTextProperty(filterList.getJSONObject("navItem"));

                    if (filterList.has("sdkItem"))
                        pcVLTheme.sdkItem = parser.parseTextProperty(filterList.getJSONObject("sdkItem"));

                    if (filterList.has("buttons")) {
                        JSONObject buttons = filterList.getJSONObject("buttons");
                        if (buttons.has("backButtonColor"))
                            pcVLTheme.backButtonColor = buttons.getString("backButtonColor");

                        if (buttons.has("applyFilter"))
                            pcVLTheme.applyFilterButton = parser.parseButtonProperty(buttons.getJSONObject("applyFilter"));
                    }
                }
            }

            // Defaults are built here from UI data, with layoutId choosing between the light and
            // dark keys.
            BannerDataProvider dataProvider = (BannerDataProvider) this.configHelper;
            SdkListTheme defaultConfig = new SdkListTheme();
            JSONObject uiData = dataProvider.getUiData();
            JSONObject vendorListData = null;
            if (uiData.has("vendorList")) {
                vendorListData = uiData.getJSONObject("vendorList");
            }
            // Example: backgroundColor "#FFFFFF" with backgroundColorDark "#000000" gives
            // "#000000" for layout 11 and "#FFFFFF" for any other. For layout 11, an empty dark
            // value gives an empty string even when the light value is set.
            if (uiData.has("general")) {
                JSONObject generalObject = uiData.getJSONObject("general");
                String backgroundColor = generalObject.optString("backgroundColor");
                String backgroundColorDark = generalObject.optString("backgroundColorDark");
                // layout id 11 takes the dark variant
                if (layoutId == 11) {
                    backgroundColor = !StringUtils.isEmpty(backgroundColorDark) ? backgroundColorDark : "";
                } else if (StringUtils.isEmpty(backgroundColor)) {
                    backgroundColor = "";
                }
                defaultConfig.backgroundColor = backgroundColor;
                // The line break color follows the same light or dark rule.
                String lineBreakColor = generalObject.optString("lineBreakColor");
                String lineBreakColorDark = generalObject.optString("lineBreakColorDark");
                if (layoutId == 11) {
                    lineBreakColor = !StringUtils.isEmpty(lineBreakColorDark) ? lineBreakColorDark : "";
                } else if (StringUtils.isEmpty(lineBreakColor)) {
                    lineBreakColor = "";
                }
                defaultConfig.lineBreakColor = lineBreakColor;
            }
            if (uiData.has("summary")) {
                JSONObject summaryObject = uiData.getJSONObject("summary");
                if (summaryObject.has("description")) {
                    defaultConfig.description = BannerDataProvider.parseTextProperty(summaryObject.getJSONObject("description"), layoutId,
                            "textColor", "textColorDark", "fontSize");
                }
            }
            if (uiData.has("purposeListItem")) {
                JSONObject purposeListItem = uiData.getJSONObject("purposeListItem");
                // The same TextProperty is stored as title, navItem and sdkItem.
                TextProperty titleProperty = BannerDataProvider.parseTextProperty(purposeListItem, layoutId, "titleTextColor",
                        "titleTextColorDark", "titleFontSize");
                defaultConfig.title = titleProperty;
                // The item title color, chosen by the same layout rule, also serves as the back
                // button and selection color.
                String titleTextColor = purposeListItem.optString("titleTextColor");
                String titleTextColorDark = purposeListItem.optString("titleTextColorDark");
                if (layoutId == 11) {
                    titleTextColor = !StringUtils.isEmpty(titleTextColorDark) ? titleTextColorDark : "";
                } else if (StringUtils.isEmpty(titleTextColor)) {
                    titleTextColor = "";
                }
                defaultConfig.backButtonColor = titleTextColor;
                defaultConfig.navItem = titleProperty;
                defaultConfig.selectionColor = titleTextColor;
                defaultConfig.sdkItem = titleProperty;
            }
            if (uiData.has("buttons")) {
                JSONObject buttonData = uiData.getJSONObject("buttons");
                if (buttonData.has("savePreferencesButton")) {
                    JSONObject saveButtonData = buttonData.getJSONObject("savePreferencesButton");
                    // The apply filter button defaults to the save preferences button style for
                    // this layout.
                    defaultConfig.applyFilterButton = new UcThemeHandler().parseButton(saveButtonData, layoutId);
                }
            }
            // Filter colors, search bar and toggle text defaults exist only when UI data has
            // vendorList.general. A purposeListItem alone gives no allowAllToggleText default.
            if (vendorListData != null && vendorListData.has("general")) {
                JSONObject vendorGeneral = vendorListData.getJSONObject("general");
                if (vendorGeneral != null && vendorGeneral.has("filter")) {
                    JSONObject filter = vendorGeneral.getJSONObject("filter");
                    // The plain filter color becomes the off color, chosen by the layout rule.
                    String filterColor = filter.optString("color");
                    String filterColorDark = filter.optString("colorDark");
                    if (layoutId == 11) {
                        filterColor = !StringUtils.isEmpty(filterColorDark) ? filterColorDark : "";
                    } else if (StringUtils.isEmpty(filterColor)) {
                        filterColor = "";
                    }
                    defaultConfig.filterOffColor = filterColor;
                    String onColor = filter.optString("onColor");
                    String onColorDark = filter.optString("onColorDark");
                    // onColorDark ends as the chosen on color: for layout 11 the dark value or
                    // empty, otherwise the light value or empty. For example, layout 5 with
                    // onColor "#0A0" gives "#0A0".
                    if (layoutId == 11) {
                        if (StringUtils.isEmpty(onColorDark)) {
                            onColorDark = "";
                        }
                    } else if (!StringUtils.isEmpty(onColor)) {
                        onColorDark = onColor;
                    } else {
                        onColorDark = "";
                    }
                    defaultConfig.filterOnColor = onColorDark;
                }
                if (vendorGeneral != null && vendorGeneral.has("searchBar")) {
                    defaultConfig.searchBar = BannerDataProvider.parseSearchBar(vendorGeneral.getJSONObject("searchBar"), layoutId);
                }
                if (uiData.has("purposeListItem")) {
                    defaultConfig.allowAllToggleText = BannerDataProvider.parseToggleText(uiData.getJSONObject("purposeListItem"), layoutId);
                }
            }

            // Without a theme section, the built defaults are the result.
            if (pcVLTheme == null) {
                return defaultConfig;
            }
            // Background, back button and selection colors keep the theme value when the merge
            // result is null or empty, while the filter on and off colors take the result
            // directly.
            String backgroundColor = EditorialNavigator.mergeColor(pcVLTheme.backgroundColor, defaultConfig.backgroundColor);
            if (backgroundColor != null && !StringUtils.isEmpty(backgroundColor)) {
                pcVLTheme.backgroundColor = backgroundColor;
            }
            String backButtonColor = EditorialNavigator.mergeColor(pcVLTheme.backButtonColor, defaultConfig.backButtonColor);
            if (backButtonColor != null && !StringUtils.isEmpty(backButtonColor)) {
                pcVLTheme.backButtonColor = backButtonColor;
            }
            EditorialNavigator.mergeTextProperty(pcVLTheme.title, defaultConfig.title);
            EditorialNavigator.mergeTextProperty(pcVLTheme.description, defaultConfig.description);
            EditorialNavigator.mergeTextProperty(pcVLTheme.navItem, defaultConfig.navItem);
            EditorialNavigator.mergeButtonProperty(pcVLTheme.applyFilterButton, defaultConfig.applyFilterButton);
            // sdkItem is merged as status text, unlike the other text styles here.
            EditorialNavigator.mergeStatusText(pcVLTheme.sdkItem, defaultConfig.sdkItem);
            String selectionColor = EditorialNavigator.mergeColor(pcVLTheme.selectionColor, defaultConfig.selectionColor);
            pcVLTheme.filterOnColor = EditorialNavigator.mergeColor(pcVLTheme.filterOnColor, defaultConfig.filterOnColor);
            pcVLTheme.filterOffColor = EditorialNavigator.mergeColor(pcVLTheme.filterOffColor, defaultConfig.filterOffColor);
            if (selectionColor != null && !StringUtils.isEmpty(selectionColor)) {
                pcVLTheme.selectionColor = selectionColor;
            }
            EditorialNavigator.mergeSearchBar(pcVLTheme.searchBar, defaultConfig.searchBar);
            EditorialNavigator.mergeTextProperty(pcVLTheme.allowAllToggleText, defaultConfig.allowAllToggleText);
            return pcVLTheme;
        } catch (JSONException e) {
            // The throw keyword lets the compiler treat this branch as ending; the JSONException
            // itself is thrown inside sneakyThrow.
            throw sneakyThrow(e);
        }
    }

    /**
     * Method to parse the Vendor List Theme
     *
     * @return {@link VendorListTheme}
     */
    public VendorListTheme getVendorListTheme(int layoutId) {
        // Same unchecked rethrow as getSdkListTheme, for the same signature reason.
        try {
            BannerDataParser parser = (BannerDataParser) this.themeParser;
            JSONObject jsonObject = parser.getUiConfig();

            JSONObject vendorListTheme = null;

            if (jsonObject != null && jsonObject.has("vendorListTheme")) {
                vendorListTheme = jsonObject.getJSONObject("vendorListTheme");
            }

            VendorListTheme vLTheme = null;

            // Every key is optional. Note that the confirm button style is read from
            // confirmMyChoices, with a trailing s.
            if (vendorListTheme != null) {
                vLTheme = new VendorListTheme();
                if (vendorListTheme.has("backgroundColor"))
                    vLTheme.backgroundColor = vendorListTheme.getString("backgroundColor");

                if (vendorListTheme.has("lineBreakColor"))
                    vLTheme.lineBreakColor = vendorListTheme.getString("lineBreakColor");

                if (vendorListTheme.has("filterOnColor"))
                    vLTheme.filterOnColor = vendorListTheme.getString("filterOnColor");

                if (vendorListTheme.has("filterOffColor"))
                    vLTheme.filterOffColor = vendorListTheme.getString("filterOffColor");

                if (vendorListTheme.has("filterSelectionColor"))
                    vLTheme.filterSelectionColor = vendorListTheme.getString("filterSelectionColor");

                if (vendorListTheme.has("toggleThumbColorOn"))
                    vLTheme.toggleThumbColorOn = vendorListTheme.getString("toggleThumbColorOn");

                if (vendorListTheme.has("toggleThumbColorOff"))
                    vLTheme.toggleThumbColorOff = vendorListTheme.getString("toggleThumbColorOff");

                if (vendorListTheme.has("toggleTrackColor"))
                    vLTheme.toggleTrackColor = vendorListTheme.getString("toggleTrackColor");

                if (vendorListTheme.has("rightChevronColor"))
                    vLTheme.rightChevronColor = vendorListTheme.getString("rightChevronColor");

                if (vendorListTheme.has("searchBar")) {
                    JSONObject searchBar = vendorListTheme.getJSONObject("searchBar");
                    // The search bar is parsed by the static BannerDataParser.parseSearchBar
                    // rather than through the parser instance.
                    vLTheme.searchBar = BannerDataParser.parseSearchBar(searchBar);
                }

                if (vendorListTheme.has("filterNavText")) {
                    JSONObject filterNavText = vendorListTheme.getJSONObject("filterNavText");
                    vLTheme.filterNavText = parser.parseTextProperty(filterNavText);
                }

                if (vendorListTheme.has("title")) {
                    JSONObject title = vendorListTheme.getJSONObject("title");
                    vLTheme.title = parser.parseTextProperty(title);
                }

                if (vendorListTheme.has("allowAllToggleText")) {
                    JSONObject allowAll = vendorListTheme.getJSONObject("allowAllToggleText");
                    vLTheme.allowAllToggleText = parser.parseTextProperty(allowAll);
                }

                if (vendorListTheme.has("filterItemTitle")) {
                    JSONObject filterItemTitle = vendorListTheme.getJSONObject("filterItemTitle");
                    vLTheme.filterItemTitle = parser.parseTextProperty(filterItemTitle);
                }

                if (vendorListTheme.has("buttons")) {
                    JSONObject buttons = vendorListTheme.getJSONObject("buttons");

                    if (buttons.has("backButtonColor"))
                        vLTheme.backButtonColor = buttons.getString("backButtonColor");

                    if (buttons.has("confirmMyChoices"))
                        vLTheme.confirmMyChoicesButton = parser.parseButtonProperty(buttons.getJSONObject("confirmMyChoices"));

                    if (buttons.has("applyFilter"))
                        vLTheme.applyFilterButton = parser.parseButtonProperty(buttons.getJSONObject("applyFilter"));
                }

            }

            PageHeaderProperty pageHeader = null;

            JSONObject uiSdkProperty1 = parser.getUiConfig();

            JSONObject pageHeaderUiData = null;

            if (uiSdkProperty1 != null && uiSdkProperty1.has("pageHeader")) {
                pageHeaderUiData = uiSdkProperty1.getJSONObject("pageHeader");
            }


            // The page header is read from the top level of UI config, not from vendorListTheme,
            // and only its font and text color are set.
            if (pageHeaderUiData != null) {
                pageHeader = new PageHeaderProperty(0, null);
                TextProperty pageHeaderTextProperty;
                pageHeaderTextProperty = new TextProperty();
                pageHeaderTextProperty.fontProperty = BannerDataParser.parseFontProperty(pageHeaderUiData);
                if (pageHeaderUiData.has("textColor")) {
                    pageHeaderTextProperty.textColor = pageHeaderUiData.getString("textColor");
                }
                pageHeader.textProperty = pageHeaderTextProperty;
            }

            if (pageHeader != null) {
                // without a parsed vendor list theme the page header goes to a throwaway instance
                (vLTheme == null ? new VendorListTheme() : vLTheme).pageHeader = pageHeader;
            }

            // The defaults come from configHelper for this layout. With no theme they are returned
            // as they are, and the check below allows for a null result.
            VendorListTheme defaultVendorTheme = ((BannerDataProvider) this.configHelper).getVendorListDefaults(layoutId);
            if (vLTheme == null) {
                return defaultVendorTheme;
            }
            // When the defaults are null, the parsed theme is returned without merging.
            if (defaultVendorTheme != null) {
                String backButtonColor = EditorialNavigator.mergeColor(vLTheme.backButtonColor, defaultVendorTheme.backButtonColor);
                if (backButtonColor != null && !StringUtils.isEmpty(backButtonColor)) {
                    vLTheme.backButtonColor = backButtonColor;
                }
                String backgroundColor = EditorialNavigator.mergeColor(vLTheme.backgroundColor, defaultVendorTheme.backgroundColor);
                if (backgroundColor != null && !StringUtils.isEmpty(backgroundColor)) {
                    vLTheme.backgroundColor = backgroundColor;
                }
                String rightChevronColor = EditorialNavigator.mergeColor(vLTheme.rightChevronColor, defaultVendorTheme.rightChevronColor);
                if (rightChevronColor != null && !StringUtils.isEmpty(rightChevronColor)) {
                    vLTheme.rightChevronColor = rightChevronColor;
                }
                EditorialNavigator.mergeTextProperty(vLTheme.title, defaultVendorTheme.title);
                EditorialNavigator.mergeTextProperty(vLTheme.filterNavText, defaultVendorTheme.filterNavText);
                EditorialNavigator.mergeStatusText(vLTheme.filterItemTitle, defaultVendorTheme.filterItemTitle);
                // Filter selection, on and off colors take the merge result directly. Back button,
                // background, chevron and toggle thumb colors keep the theme value when the result
                // is null or empty.
                vLTheme.filterSelectionColor = EditorialNavigator.mergeColor(vLTheme.filterSelectionColor, defaultVendorTheme.filterSelectionColor);
                EditorialNavigator.mergeSearchBar(vLTheme.searchBar, defaultVendorTheme.searchBar);
                EditorialNavigator.mergeButtonProperty(vLTheme.confirmMyChoicesButton, defaultVendorTheme.confirmMyChoicesButton);
                EditorialNavigator.mergeButtonProperty(vLTheme.applyFilterButton, defaultVendorTheme.applyFilterButton);
                vLTheme.filterOnColor = EditorialNavigator.mergeColor(vLTheme.filterOnColor, defaultVendorTheme.filterOnColor);
                vLTheme.filterOffColor = EditorialNavigator.mergeColor(vLTheme.filterOffColor, defaultVendorTheme.filterOffColor);
                EditorialNavigator.mergeTextProperty(vLTheme.allowAllToggleText, defaultVendorTheme.allowAllToggleText);
                String toggleThumbColorOn = EditorialNavigator.mergeColor(vLTheme.toggleThumbColorOn, defaultVendorTheme.toggleThumbColorOn);
                if (toggleThumbColorOn != null && !StringUtils.isEmpty(toggleThumbColorOn)) {
                    vLTheme.toggleThumbColorOn = toggleThumbColorOn;
                }
                String toggleThumbColorOff = EditorialNavigator.mergeColor(vLTheme.toggleThumbColorOff, defaultVendorTheme.toggleThumbColorOff);
                if (toggleThumbColorOff != null && !StringUtils.isEmpty(toggleThumbColorOff)) {
                    vLTheme.toggleThumbColorOff = toggleThumbColorOff;
                }
            }
            // Returns the theme model, merged whenever defaults existed.
            return vLTheme;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }


    /**
     * Method to parse the VendorDetails Theme
     *
     * @return {@link VendorDetails}
     * @throws JSONException thrown when parsing goes wrong
     */
    public VendorDetails getVendorDetailsTheme() throws JSONException {
        // The same parse-then-merge path as the other theme methods, but the defaults are built
        // here and this method takes no layout parameter.
        BannerDataParser parser = (BannerDataParser) this.themeParser;
        JSONObject jsonObject = parser.getUiConfig();

        JSONObject vendorDetailsTheme = null;

        if (jsonObject != null && jsonObject.has("vendorDetailsTheme")) {
            vendorDetailsTheme = jsonObject.getJSONObject("vendorDetailsTheme");
        }

        VendorDetails vendorDetails = null;

        // Every key is optional. Titles and summary use parseTextProperty, and the privacy notice
        // uses parseLinkProperty.
        if (vendorDetailsTheme != null) {
            vendorDetails = new VendorDetails();

            if (vendorDetailsTheme.has("backgroundColor"))
                vendorDetails.backgroundColor = vendorDetailsTheme.getString("backgroundColor");

            if (vendorDetailsTheme.has("toggleThumbColorOn"))
                vendorDetails.toggleThumbColorOn = vendorDetailsTheme.getString("toggleThumbColorOn");

            if (vendorDetailsTheme.has("toggleThumbColorOff"))
                vendorDetails.toggleThumbColorOff = vendorDetailsTheme.getString("toggleThumbColorOff");

            if (vendorDetailsTheme.has("toggleTrackColor"))
                vendorDetails.toggleTrackColor = vendorDetailsTheme.getString("toggleTrackColor");

            if (vendorDetailsTheme.has("backButtonColor"))
                vendorDetails.backButtonColor = vendorDetailsTheme.getString("backButtonColor");

            if (vendorDetailsTheme.has("title")) {
                JSONObject vendorTitle = vendorDetailsTheme.getJSONObject("title");
                vendorDetails.title = parser.parseTextProperty(vendorTitle);
            }

            if (vendorDetailsTheme.has("detailsSummary")) {
                JSONObject summary = vendorDetailsTheme.getJSONObject("detailsSummary");
                if (summary.has("title")) {
                    JSONObject title = summary.getJSONObject("title");
                    vendorDetails.summaryTitle = parser.parseTextProperty(title);
                }
                if (summary.has("description")) {
                    JSONObject desc = summary.getJSONObject("description");
                    vendorDetails.summaryDescription = parser.parseTextProperty(desc);
                }
            }

            if (vendorDetailsTheme.has("consentTitle")) {
                JSONObject consentTitle = vendorDetailsTheme.getJSONObject("consentTitle");
                vendorDetails.consentTitle = parser.parseTextProperty(consentTitle);
            }

            if (vendorDetailsTheme.has("legitInterestTitle")) {
                JSONObject legitIntTitle = vendorDetailsTheme.getJSONObject("legitInterestTitle");
                vendorDetails.legitInterestTitle = parser.parseTextProperty(legitIntTitle);
            }

            if (vendorDetailsTheme.has("links")) {
                JSONObject links = vendorDetailsTheme.getJSONObject("links");
                if (links.has("privacyNotice")) {
                    JSONObject privacyNotice = links.getJSONObject("privacyNotice");
                    vendorDetails.privacyNoticeLink = parser.parseLinkProperty(privacyNotice);
                }
            }
        }

        // Default details styling is assembled here from UI data rather than fetched from
        // configHelper.
        BannerDataProvider dataProvider = (BannerDataProvider) this.configHelper;
        ThemeJsonHelper themeJsonHelper = new ThemeJsonHelper();
        VendorDetails defaultConfig = new VendorDetails();
        JSONObject uiData = dataProvider.getUiData();
        // The layout comes from the provider's uiMode field, the mode BannerDataProvider was built
        // with.
        int layoutId = dataProvider.uiMode;

        if (uiData.has("general")) {
            JSONObject generalObject = uiData.getJSONObject("general");
            // selectNonBlank receives the layout, the light value and the dark value. Background
            // and both toggle colors use it.
            defaultConfig.backgroundColor = themeJsonHelper.selectNonBlank(layoutId, generalObject.optString("backgroundColor"), generalObject.optString("backgroundColorDark"));
            String activeColor = themeJsonHelper.selectNonBlank(layoutId, generalObject.optString("toggleActiveColor"), generalObject.optString("toggleActiveColorDark"));
            String inActiveColor = themeJsonHelper.selectNonBlank(layoutId, generalObject.optString("toggleInactiveColor"), generalObject.optString("toggleInactiveColorDark"));
            defaultConfig.toggleThumbColorOn = activeColor;
            defaultConfig.toggleThumbColorOff = inActiveColor;
        }
        // One TextProperty from summary.description fills four slots, and its text color also
        // gives the back button default.
        if (uiData.has("summary")) {
            JSONObject descObject = uiData.getJSONObject("summary");
            if (descObject.has("description")) {
                JSONObject desc = descObject.getJSONObject("description");
                TextProperty desProperty = BannerDataProvider.parseTextProperty(desc, layoutId, "textColor", "textColorDark", "fontSize");
                defaultConfig.summaryDescription = desProperty;
                defaultConfig.summaryTitle = desProperty;
                defaultConfig.consentTitle = desProperty;
                defaultConfig.legitInterestTitle = desProperty;
                String desHeadColor = themeJsonHelper.selectNonBlank(layoutId, desc.optString("textColor"), desc.optString("textColorDark"));
                defaultConfig.backButtonColor = desHeadColor;
            }
        }

        // The default privacy notice link reuses the UI policy link style for this layout.
        JSONObject policyLink = themeJsonHelper.optNestedObject(uiData, "links", "policyLink");
        if (policyLink != null) {
            LinkProperty policyLink1 = BannerDataProvider.parseLinkProperty(policyLink, layoutId, false);
            defaultConfig.privacyNoticeLink = policyLink1;
        }
        JSONObject title = themeJsonHelper.optNestedObject(uiData, "summary", "title");


        // The default title starts as a fresh TextProperty. It gets only a font size from
        // summary.title and a text color from purposeListItem, each when present.
        TextProperty titleProperty = new TextProperty();
        if (title != null) {
            FontProperty fontProperty = new FontProperty();
            if (title.has("fontSize")) {
                fontProperty.fontSize = title.getString("fontSize");
            }

            titleProperty.fontProperty = fontProperty;
        }
        if (uiData.has("purposeListItem")) {
            JSONObject buttonJson = uiData.getJSONObject("purposeListItem");

            String titleTextColor = themeJsonHelper.selectNonBlank(layoutId, buttonJson.optString("titleTextColor"), buttonJson.optString("titleTextColorDark"));
            titleProperty.textColor = titleTextColor;
        }

        defaultConfig.title = titleProperty;

        // The link theme is fetched once and used either to color the default link or in the link
        // merge below.
        LinkTheme linkTheme = parser.getLinkTheme();
        // The default privacy link exists only when UI data had links.policyLink, so the link
        // color is applied only when that link was parsed.
        if (vendorDetails == null) {
            if (linkTheme != null && !StringUtils.isEmpty(linkTheme.linkColor) && defaultConfig.privacyNoticeLink != null) {
                defaultConfig.privacyNoticeLink.textProperty.textColor = linkTheme.linkColor;
            }
            return defaultConfig;
        }
        // These four colors keep the theme value when the merge result is null or empty.
        String backgroundColor = EditorialNavigator.mergeColor(vendorDetails.backgroundColor, defaultConfig.backgroundColor);
        if (backgroundColor != null && !StringUtils.isEmpty(backgroundColor)) {
            vendorDetails.backgroundColor = backgroundColor;
        }
        String backButtonColor = EditorialNavigator.mergeColor(vendorDetails.backButtonColor, defaultConfig.backButtonColor);
        if (backButtonColor != null && !StringUtils.isEmpty(backButtonColor)) {
            vendorDetails.backButtonColor = backButtonColor;
        }
        String toggleThumbColorOn = EditorialNavigator.mergeColor(vendorDetails.toggleThumbColorOn, defaultConfig.toggleThumbColorOn);
        if (toggleThumbColorOn != null && !StringUtils.isEmpty(toggleThumbColorOn)) {
            vendorDetails.toggleThumbColorOn = toggleThumbColorOn;
        }
        String toggleThumbColorOff = EditorialNavigator.mergeColor(vendorDetails.toggleThumbColorOff, defaultConfig.toggleThumbColorOff);
        if (toggleThumbColorOff != null && !StringUtils.isEmpty(toggleThumbColorOff)) {
            vendorDetails.toggleThumbColorOff = toggleThumbColorOff;
        }
        EditorialNavigator.mergeTextProperty(vendorDetails.title, defaultConfig.title);
        // The summary title is merged against the default summaryDescription; the default
        // summaryTitle holds that same value, so the source is the same either way.
        EditorialNavigator.mergeTextProperty(vendorDetails.summaryTitle, defaultConfig.summaryDescription);
        EditorialNavigator.mergeTextProperty(vendorDetails.summaryDescription, defaultConfig.summaryDescription);
        // The link merge also receives the link theme, and its result replaces the theme's link.
        vendorDetails.privacyNoticeLink = EditorialNavigator.mergeLinkProperty(vendorDetails.privacyNoticeLink, defaultConfig.privacyNoticeLink, linkTheme);
        EditorialNavigator.mergeTextProperty(vendorDetails.consentTitle, defaultConfig.consentTitle);
        EditorialNavigator.mergeTextProperty(vendorDetails.legitInterestTitle, defaultConfig.legitInterestTitle);
        // Returns the parsed details theme after merging.
        return vendorDetails;
    }

    /**
     * Method to parse the Purpose Details Theme
     *
     * @return {@link PurposeDetailsTheme}
     * @throws JSONException thrown when parsing goes wrong
     */
    public PurposeDetailsTheme getPurposeDetailsTheme() throws JSONException {
        // The same parse-then-merge path, with defaults built in this method from UI data and
        // uiMode.
        BannerDataParser parser = (BannerDataParser) this.themeParser;
        JSONObject jsonObject = parser.getUiConfig();

        JSONObject purposeDetailsTheme = null;

        if (jsonObject != null && jsonObject.has("purposeDetailsTheme")) {
            purposeDetailsTheme = jsonObject.getJSONObject("purposeDetailsTheme");
        }

        PurposeDetailsTheme purposeDetails = null;

        // Every key is optional. The group summary title styles both summaryTitle and itemTitle,
        // and links cover the vendor list, SDK list and full legal text.
        if (purposeDetailsTheme != null) {
            purposeDetails = new PurposeDetailsTheme();

            if (purposeDetailsTheme.has("backgroundColor"))
                purposeDetails.backgroundColor = purposeDetailsTheme.getString("backgroundColor");

            if (purposeDetailsTheme.has("lineBreakColor"))
                purposeDetails.lineBreakColor = purposeDetailsTheme.getString("lineBreakColor");

            if (purposeDetailsTheme.has("toggleThumbColorOn"))
                purposeDetails.toggleThumbColorOn = purposeDetailsTheme.getString("toggleThumbColorOn");

            if (purposeDetailsTheme.has("toggleThumbColorOff"))
                purposeDetails.toggleThumbColorOff = purposeDetailsTheme.getString("toggleThumbColorOff");

            if (purposeDetailsTheme.has("toggleTrackColor"))
                purposeDetails.toggleTrackColor = purposeDetailsTheme.getString("toggleTrackColor");

            if (purposeDetailsTheme.has("backButtonColor"))
                purposeDetails.backButtonColor = purposeDetailsTheme.getString("backButtonColor");

            if (purposeDetailsTheme.has("groupSummary")) {
                JSONObject groupSummary = purposeDetailsTheme.getJSONObject("groupSummary");
                if (groupSummary.has("title")) {
                    JSONObject title = groupSummary.getJSONObject("title");
                    purposeDetails.summaryTitle = parser.parseTextProperty(title);
                    purposeDetails.itemTitle = parser.parseTextProperty(title);
                }
                if (groupSummary.has("description")) {
                    JSONObject desc = groupSummary.getJSONObject("description");
                    purposeDetails.description = parser.parseTextProperty(desc);
                }
            }

            if (purposeDetailsTheme.has("consentTitle")) {
                JSONObject consentTitle = purposeDetailsTheme.getJSONObject("consentTitle");
                purposeDetails.consentTitle = parser.parseTextProperty(consentTitle);
            }

            if (purposeDetailsTheme.has("legitInterestTitle")) {
                JSONObject legitIntTitle = purposeDetailsTheme.getJSONObject("legitInterestTitle");
                purposeDetails.legitInterestTitle = parser.parseTextProperty(legitIntTitle);
            }

            if (purposeDetailsTheme.has("purposesAlwaysActiveStatus")) {
                JSONObject pAlwaysActiveStatus = purposeDetailsTheme.getJSONObject("purposesAlwaysActiveStatus");
                purposeDetails.alwaysActiveStatus = parser.parseTextProperty(pAlwaysActiveStatus);
            }

            if (purposeDetailsTheme.has("links")) {
                JSONObject links = purposeDetailsTheme.getJSONObject("links");
                if (links.has("vendorList")) {
                    JSONObject vendorListLink = links.getJSONObject("vendorList");
                    purposeDetails.vendorListLink = parser.parseLinkProperty(vendorListLink);
                }
                if (links.has("sdkList")) {
                    JSONObject sdkListLink = links.getJSONObject("sdkList");
                    purposeDetails.sdkListLink = parser.parseLinkProperty(sdkListLink);
                }
                if (links.has("fullLegalText")) {
                    JSONObject fullLegalTxtLink = links.getJSONObject("fullLegalText");
                    purposeDetails.fullLegalTextLink = parser.parseLinkProperty(fullLegalTxtLink);
                }

            }
        }

        // The default purpose details model is assembled from UI data for the provider's uiMode.
        BannerDataProvider dataProvider = (BannerDataProvider) this.configHelper;
        PurposeDetailsTheme defaultPurposesDetail = new PurposeDetailsTheme();
        JSONObject uiData = dataProvider.getUiData();
        int uiMode = dataProvider.uiMode;
        if (uiData.has("general")) {
            JSONObject generalObject = uiData.getJSONObject("general");
            String backgroundColor = generalObject.optString("backgroundColor");
            String backgroundColorDark = generalObject.optString("backgroundColorDark");
            // ui mode 11 takes the dark variant
            if (uiMode == 11) {
                // Example: backgroundColorDark "#111111" in mode 11 gives "#111111". Any other
                // mode uses the light value, or empty when it is missing.
                backgroundColor = !StringUtils.isEmpty(backgroundColorDark) ? backgroundColorDark : "";
            } else if (StringUtils.isEmpty(backgroundColor)) {
                backgroundColor = "";
            }
            defaultPurposesDetail.backgroundColor = backgroundColor;
            String activeColor = generalObject.optString("toggleActiveColor");
            String activeColorDark = generalObject.optString("toggleActiveColorDark");
            if (uiMode == 11) {
                activeColor = !StringUtils.isEmpty(activeColorDark) ? activeColorDark : "";
            } else if (StringUtils.isEmpty(activeColor)) {
                activeColor = "";
            }
            defaultPurposesDetail.toggleThumbColorOn = activeColor;
            String inactiveColor = generalObject.optString("toggleInactiveColor");
            String inactiveColorDark = generalObject.optString("toggleInactiveColorDark");
            // The inactive color starts empty and is replaced only by a non-empty value for the
            // current mode. This is the same rule as the colors above, written another way.
            String selectedInactiveColor = "";
            if (uiMode == 11) {
                if (!StringUtils.isEmpty(inactiveColorDark)) {
                    selectedInactiveColor = inactiveColorDark;
                }
            } else if (!StringUtils.isEmpty(inactiveColor)) {
                selectedInactiveColor = inactiveColor;
            }
            defaultPurposesDetail.toggleThumbColorOff = selectedInactiveColor;
        }
        if (uiData.has("purposeListItem")) {
            // summaryTitle takes purposeListItem's title color and font, then a non-empty
            // summary.title fontSize replaces the size. For example, item size "14" with summary
            // size "18" gives "18". This assumes parseTextProperty set a fontProperty.
            TextProperty titleProperty = BannerDataProvider.parseTextProperty(uiData.getJSONObject("purposeListItem"), dataProvider.uiMode,
                    "titleTextColor", "titleTextColorDark", "titleFontSize");
            if (uiData.has("summary")) {
                JSONObject summaryObject = uiData.getJSONObject("summary");
                if (summaryObject.has("title")) {
                    JSONObject summaryTitle = summaryObject.getJSONObject("title");
                    if (summaryTitle.has("fontSize")) {
                        String fontSize = summaryTitle.getString("fontSize");
                        if (!StringUtils.isEmpty(fontSize)) {
                            titleProperty.fontProperty.fontSize = fontSize;
                        }
                    }
                }
            }
            defaultPurposesDetail.summaryTitle = titleProperty;
        }
        if (uiData.has("purposeListItem")) {
            JSONObject purposeListItem = uiData.getJSONObject("purposeListItem");
            // itemTitle is a separate parse of purposeListItem and gets no summary font size
            // override.
            defaultPurposesDetail.itemTitle = BannerDataProvider.parseTextProperty(purposeListItem, dataProvider.uiMode,
                    "titleTextColor", "titleTextColorDark", "titleFontSize");
            // The always active status default comes from purposeListItem through parseStatusText.
            defaultPurposesDetail.alwaysActiveStatus = BannerDataProvider.parseStatusText(purposeListItem, dataProvider.uiMode);
        }
        if (uiData.has("summary")) {
            JSONObject summaryObject = uiData.getJSONObject("summary");
            if (summaryObject.has("description")) {
                JSONObject desc = summaryObject.getJSONObject("description");
                // Description, consent title and legit interest title each get their own parse of
                // summary.description. The description color also gives the back button default.
                TextProperty descProperty = BannerDataProvider.parseTextProperty(desc, dataProvider.uiMode, "textColor", "textColorDark", "fontSize");
                TextProperty consentTitleProperty = BannerDataProvider.parseTextProperty(desc, dataProvider.uiMode, "textColor", "textColorDark", "fontSize");
                TextProperty legitInterestProperty = BannerDataProvider.parseTextProperty(desc, dataProvider.uiMode, "textColor", "textColorDark", "fontSize");
                defaultPurposesDetail.description = descProperty;
                defaultPurposesDetail.consentTitle = consentTitleProperty;
                defaultPurposesDetail.legitInterestTitle = legitInterestProperty;
                defaultPurposesDetail.backButtonColor = descProperty.textColor;
            }
        }
        if (uiData.has("links")) {
            JSONObject links = uiData.getJSONObject("links");
            if (links.has("policyLink")) {
                JSONObject policyLink = links.getJSONObject("policyLink");
                // All three link defaults are separate parses of links.policyLink, made only when
                // that key exists.
                LinkProperty sdkListLink = BannerDataProvider.parseLinkProperty(policyLink, dataProvider.uiMode, false);
                LinkProperty vendorListLink = BannerDataProvider.parseLinkProperty(policyLink, dataProvider.uiMode, false);
                LinkProperty fullLegalTextLink = BannerDataProvider.parseLinkProperty(policyLink, dataProvider.uiMode, false);
                defaultPurposesDetail.sdkListLink = sdkListLink;
                defaultPurposesDetail.vendorListLink = vendorListLink;
                defaultPurposesDetail.fullLegalTextLink = fullLegalTextLink;
            }
        }

        LinkTheme linkTheme = parser.getLinkTheme();
        // Without a theme section, the defaults are returned. The link color applies only when the
        // policy link defaults were built.
        if (purposeDetails == null) {
            if (linkTheme != null && !StringUtils.isEmpty(linkTheme.linkColor) && defaultPurposesDetail.vendorListLink != null) {
                String linkColor = linkTheme.linkColor;
                // These two writes run only when the policyLink defaults above were set. After the
                // next line, the full legal link and the sdk list link share one text property object.
                defaultPurposesDetail.vendorListLink.textProperty.textColor = linkColor;
                TextProperty sdkListLinkText = defaultPurposesDetail.sdkListLink.textProperty;
                sdkListLinkText.textColor = linkColor;
                // the full legal text link gets the sdk list link's text property
                defaultPurposesDetail.fullLegalTextLink.textProperty = sdkListLinkText;
            }
            return defaultPurposesDetail;
        }
        // These four colors keep the theme value when the merge result is null or empty.
        String backgroundColor = EditorialNavigator.mergeColor(purposeDetails.backgroundColor, defaultPurposesDetail.backgroundColor);
        if (backgroundColor != null && !StringUtils.isEmpty(backgroundColor)) {
            purposeDetails.backgroundColor = backgroundColor;
        }
        String backButtonColor = EditorialNavigator.mergeColor(purposeDetails.backButtonColor, defaultPurposesDetail.backButtonColor);
        if (backButtonColor != null && !StringUtils.isEmpty(backButtonColor)) {
            purposeDetails.backButtonColor = backButtonColor;
        }
        String toggleThumbColorOn = EditorialNavigator.mergeColor(purposeDetails.toggleThumbColorOn, defaultPurposesDetail.toggleThumbColorOn);
        if (toggleThumbColorOn != null && !StringUtils.isEmpty(toggleThumbColorOn)) {
            purposeDetails.toggleThumbColorOn = toggleThumbColorOn;
        }
        String toggleThumbColorOff = EditorialNavigator.mergeColor(purposeDetails.toggleThumbColorOff, defaultPurposesDetail.toggleThumbColorOff);
        if (toggleThumbColorOff != null && !StringUtils.isEmpty(toggleThumbColorOff)) {
            purposeDetails.toggleThumbColorOff = toggleThumbColorOff;
        }
        // Titles and description are merged in place. The three links below are merged with the
        // link theme and reassigned.
        EditorialNavigator.mergeTextProperty(purposeDetails.summaryTitle, defaultPurposesDetail.summaryTitle);
        EditorialNavigator.mergeTextProperty(purposeDetails.itemTitle, defaultPurposesDetail.itemTitle);
        EditorialNavigator.mergeTextProperty(purposeDetails.description, defaultPurposesDetail.description);
        EditorialNavigator.mergeTextProperty(purposeDetails.consentTitle, defaultPurposesDetail.consentTitle);
        purposeDetails.vendorListLink = EditorialNavigator.mergeLinkProperty(purposeDetails.vendorListLink, defaultPurposesDetail.vendorListLink, linkTheme);
        purposeDetails.sdkListLink = EditorialNavigator.mergeLinkProperty(purposeDetails.sdkListLink, defaultPurposesDetail.sdkListLink, linkTheme);
        purposeDetails.fullLegalTextLink = EditorialNavigator.mergeLinkProperty(purposeDetails.fullLegalTextLink, defaultPurposesDetail.fullLegalTextLink, linkTheme);
        // Returns the parsed theme after merging.
        return purposeDetails;

    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each "throw sneakyThrow(e)" call, T is inferred as RuntimeException, so no throws
        // clause is needed. The cast is erased at run time, so the original JSONException is
        // thrown unchanged. The RuntimeException return type is never produced; it only lets
        // callers write throw before the call.
        throw (T) thrown;
    }
}
