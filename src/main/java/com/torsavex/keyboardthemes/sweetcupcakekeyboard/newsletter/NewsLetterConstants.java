/*
 * Holds the string keys, default values and text used by the newsletter feature: preference and
 * intent-extra key names, header field names with their show codes, a default JSON description of
 * the header fields, and the privacy policy text. The only behaviour is getUniqueId, which reads
 * the device's Settings.Secure.ANDROID_ID and substitutes a fixed fallback string when that value
 * is null or empty. Several constants in different groups share one string value, for example
 * "gender" and "jobTitle", so they are interchangeable as strings even though their names differ.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.newsletter;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Every member is static, so nothing here depends on an instance; the only mutable state is the
 * non-final PREFS_* keys further down.
 */
public class NewsLetterConstants {
    /**
     * The SHARED_* constants are only key names; this class sets no values or defaults for them,
     * so whoever reads a key decides what a missing entry means.
     */
    public static final String SHARED_DATE_TO_SEND = "dateToSend";
    public static final String SHARED_INSTALLED_DATE = "installed_date";
    public static final String SHARED_PREFERENCES = "Myprefs";
    public static final String SHARED_NR_UNLOCKS = "nr_unlocks";
    public static final String SHARED_USED_TODAY = "used_today";
    public static final String SHARED_THEMEID = "themeId";
    /**
     * Intent extra keys; the value of INTENT_FROM_BUTTOM contains a space, so a reader must use
     * the constant or match the text exactly, space included.
     */
    public static final String INTENT_FROM_BUTTOM = "From button";
    public static final String INTENT_EXTRA = "Extra";
    public static final String INTENT_FROM_THEME = "intentFromTheme";
    public static final String SHARED_NAME="name";
    public static final String SHARED_OCCUPATION="ocupation";
    public static final String SHARED_MAIL="mail";
    /**
     * Five minutes in milliseconds: 1000 * 60 * 5 = 300000. An int holds this easily, but an
     * interval built the same way overflows once it passes Integer.MAX_VALUE, about 24.8 days.
     */
    public static final int REQUEST_INTERVAL = 1000 * 60 * 5;
    /**
     * The same five-minute span as REQUEST_INTERVAL but counted in minutes, so the two must not be
     * mixed in one comparison without converting units.
     */
    public static final int MINUTES_UNTIL_NO_MORE_NEWSLETTER = 5;
    public static final String SHARED_LONGITUDE ="longitude";
    public static final String SHARED_LATITUDE ="altitude";
    public static final String SHARED_INCOME ="income";

    /**
     * SHARED_GENDER and SHARED_JOBTITLE have the same string values as NEWS_LETTER_HEADER_GENDER
     * and NEWS_LETTER_HEADER_JOBTITLE.
     */
    public static final String SHARED_GENDER ="gender";
    public static final String SHARED_JOBTITLE ="jobTitle";
    /**
     * A key name for a stored identifier; getUniqueId below computes an id but does not write it
     * under this key.
     */
    public static final String SHARED_UNIQUEID ="uniqueId";




    /** The names of the days in English */
    public static final String[] ENGLISH_DAYS = {"Sunday", "Sunday", "Monday", "Tuesday", "Wensday", "Thursday", "Friday", "Saturday"};
    /**
     * Indexes 0 to 11 run January to December, matching the zero-based numbering of
     * java.util.Calendar.MONTH, so such a month value can index it directly; index 12 or above
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] ENGLISH_SHORT_MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /** The name of the preferences **/

    public static final String PREFERENCES_KEY = "Prefs";
    /**
     * A preference key whose stored text has nothing in common with the constant's name, so
     * searching saved data means searching for the value, not the name.
     */
    public static final String PREFRENCES_APPLY_MOMMENT = "HammerTime";
    /** Determines what should be in the header of the newsletter */
    public static final String NEWS_LETTER_HEADER_NAME = "showName";
    /**
     * Each header field name here matches a "name" value in DEFAULT_DATA_FOR_NEWSLETTER, which is
     * how an entry in that JSON is tied back to its field.
     */
    public static final String NEWS_LETTER_HEADER_BIRTHDAY = "birthDay";
    public static final String NEWS_LETTER_HEADER_GENDER = "gender";

    /**
     * The occupation field is named "jobs" in the JSON, while SHARED_OCCUPATION holds "ocupation",
     * so the header name and the preference key are different strings.
     */
    public static final String NEWS_LETTER_HEADER_Ocupation = "jobs";

    /**
     * Same value as SHARED_JOBTITLE.
     */
    public static final String NEWS_LETTER_HEADER_JOBTITLE = "jobTitle";

    /**
     * The salary field's JSON name is "income", the same string as SHARED_INCOME.
     */
    public static final String NEWS_LETTER_HEADER_SALARY = "income";

    /** Options to include in the News Letter HEader */
    public static final String NEWS_LETTER_SHOULD_APPEAR = "0";
    /**
     * Show codes are strings, not numbers: "0" means the field appears and "1" means it does not.
     * Because they are Strings, compare them with equals rather than ==.
     */
    public static final String NEWS_LETTER_SHOULD_NOT_APPEAR = "1";

    /**
     * A third show code, "2", separate from both appear and not-appear.
     */
    public static final String NEWS_LETTER_ALREADY_DONE = "2";


    /**
     * A JSON array of six objects, one per header field, in the order name, birthDay, gender,
     * jobs, jobTitle, income. Each object's "name" comes from a NEWS_LETTER_HEADER_* constant, and
     * its "show" is NEWS_LETTER_SHOULD_NOT_APPEAR, so every field starts hidden; for example the
     * first entry is {"name": "showName", "show": "1"}. The last three entries also carry a "list"
     * of choice labels. The whole value is built by compile-time concatenation, so a lost quote or
     * comma yields invalid JSON that surfaces only when the string is parsed.
     */
    public static final String DEFAULT_DATA_FOR_NEWSLETTER =
            "[{\"name\": \"" + NEWS_LETTER_HEADER_NAME + "\", \"show\": \"" + NEWS_LETTER_SHOULD_NOT_APPEAR + "\"}," +
                    " {\"name\": \"" + NEWS_LETTER_HEADER_BIRTHDAY + "\", \"show\": \"" + NEWS_LETTER_SHOULD_NOT_APPEAR + "\"}," +
                    " {\"name\": \"" + NEWS_LETTER_HEADER_GENDER + "\", \"show\": \"" + NEWS_LETTER_SHOULD_NOT_APPEAR + "\"}," +
                    " {\"list\": [" +
                    "\"accounting and finance\"," +
                    " \"admin and clerical\"," +
                    " \"advertising\"," +
                    " \"aerospace and defense\"," +
                    " \"agriculture and fishing\"," +
                    " \"arts, media and publishing\"," +
                    " \"automotive\"," +
                    " \"banking and financial services\"," +
                    " \"construction and skilled trade\"," +
                    " \"consultants and freelance\"," +
                    " \"customer service\"," +
                    " \"education and training\"," +
                    " \"engineering and architecture\"," +
                    " \"facilities and maintenance\"," +
                    " \"general management\"," +
                    " \"government\"," +
                    " \"health and medical\"," +
                    " \"hospitality and travel\"," +
                    " \"human resources\"," +
                    " \"insurance\"," +
                    " \"intern / new graduate\"," +
                    " \"internet\"," +
                    " \"job fairs\"," +
                    " \"law enforcement and security\"," +
                    " \"legal\"," +
                    " \"maintenance and repair\"," +
                    " \"manufacturing and operations\"," +
                    " \"marketing\"," +
                    " \"nonprofit and volunteer\"," +
                    " \"oil, gas and utilities\"," +
                    " \"public relations\"," +
                    " \"real estate\"," +
                    " \"restaurant and food service\"," +
                    " \"retail\"," +
                    " \"sales and business\"," +
                    " \"science and pharmaceutical\"," +
                    " \"supply chain and logistics\"," +
                    " \"technology\"," +
                    " \"telecommunications\"" +
                    "]," +
                    " \"name\": \"" + NEWS_LETTER_HEADER_Ocupation + "\"," +
                    " \"show\": \"" + NEWS_LETTER_SHOULD_NOT_APPEAR + "\"" +
                    "}," +
                    " {\"list\": [\"Not Applicable\", \"Entry Level\", \"Mid Level\", \"Senior Level/Manager\", \"Entrepeneur\"]," +
                    " \"name\": \"" + NEWS_LETTER_HEADER_JOBTITLE + "\"," +
                    " \"show\": \"" + NEWS_LETTER_SHOULD_NOT_APPEAR + "\"" +
                    "}," +
                    " {\"list\": [\"0-300 USD\", \"301-800 USD\", \"801-1500 USD\", \"1501-2500 USD\", \">2500 USD\"]," +
                    " \"name\": \"" + NEWS_LETTER_HEADER_SALARY + "\"," +
                    " \"show\": \"" + NEWS_LETTER_SHOULD_NOT_APPEAR + "\"" +
                    "" +
                    "}]";
    /**
     * Fallback returned by getUniqueId when ANDROID_ID is null or empty; every device that hits
     * this case gets the same value, so the result then does not tell devices apart.
     */
    private static final String STATIC_ID = "THISISASTATICID";



    /**
     * The PREFS_* keys below are not final, unlike the constants above, so any code can reassign
     * them at runtime, and readers and writers then see whatever value was last assigned.
     */
    public static final String MY_PREFS_NAME = "TimmyPrefs";
    public static String PREFS_NAME = "name";

    public static String PREFS_EMAIL = "email";
    public static String PREFS_BIRTHDAY = "birthday";
    public static String PREFS_GENDER = "gender";


    /**
     * Title for the policy text; NEWS_LETTER_CONTENT repeats the same words as its own first line.
     */
    public static final String NEWS_LETTER_CONTENT1 = "Privacy Policy";

    /**
     * Plain-text policy in which paragraphs are separated by blank lines (\n\n) and sub-items are
     * indented with \t. It displays as laid out only in a view that keeps newlines and tabs, and
     * it is not HTML.
     */
    public static final String NEWS_LETTER_CONTENT ="Privacy Policy \n" +
            " \n" +
            "This is the privacy policy for Sample Apps (Placeholder Holdings Co) products available for download and use.\n" +
            "\n" +
            "This privacy policy is meant to inform you, the user, about the way we use any sort of personal or non-personal information we may receive, willingly or unwillingly, about you during and after the process of your usage of our products.\n" +
            "\n" +
            "DEFINITIONS\n" +
            "\n" +
            "Products refers to any mobile application products published by us on any marketplace such as Google Play, including our themes, live wallpapers and games.\n" +
            "\n" +
            "Sample Apps, Sample Apps Group or Placeholder Holdings Co all refer to the same business, our group of companies. More often than not, we will refer to our group of companies as Sample Apps for easy reading.\n" +
            "\n" +
            "Personal information refers to any information that can be used to uniquely identify a single user.\n" +
            "\n" +
            "Non-personal information refers to any information or data about the user/s which does not permit direct association with the user/s. Example: location, usage frequency, phone memory size, etc.\n" +
            "\n" +
            "PERSONAL INFORMATION\n" +
            "\n" +
            "When ordering, registering or subscribing on our site or inside our mobile applications, as appropriate, you may be asked to enter your name, email address, demographic data or other details to help you with your experience. Other information such as your geographical location might be collected and connected with your user profile in our database, exclusively with the purposes stated below.\n" +
            "\n" +
            "USAGE OF PERSONAL INFORMATION\n" +
            "\n" +
            "We may use the information we collect from you when you register, make a purchase, sign up for our newsletter, respond to a survey or marketing communication, or use certain other site and mobile application features in the following ways:\n" +
            "* To personalize user's experience and to allow us to deliver the type of content and product offerings in which you are most interested.\n" +
            "* To improve our website and mobile applications in order to better serve you.\n" +
            "* To administer a contest, promotion, survey or other site or mobile application feature.\n" +
            "* To send periodic emails regarding your order or other products and services we believe you might be interested in.\n" +
            "\n" +
            "NON-PERSONAL INFORMATION\n" +
            "\n" +
            "We might collect and use non-personal, anonymized information in the following cases:\n" +
            "\n" +
            "* to better understand your prefered usage of our products\n" +
            "* to fix bugs and generally improve the experience of our products\n" +
            "* to have a better understanding of the services and advertising offered inside our products\n" +
            "\n" +
            "USAGE OF NON-PERSONAL INFORMATION\n" +
            "\n" +
            "Here are a few examples of non-personal data we might collect: date of install, frequency of usage, type of equipment, channel, location.\n" +
            "\n" +
            "We may share your anonymized, non-personal information with other third-party companies working in our industry. Example: we might use an analytics tool to help us sort through and categorize different parts of our users non-personal and anonymized information. This is done in an effort to constantly improve our users experience.\n" +
            "\n" +
            "PROTECTING YOUR INFORMATION\n" +
            "\n" +
            "We go to great administrative and technical efforts to make sure your information can not be stolen, misused or gained unauthorized access to.\n" +
            "\n" +
            "Your personal information is contained behind secured networks and is only accessible by a limited number of persons who have special access rights to such systems, and are required to keep the information confidential. In addition, all sensitive information you supply is encrypted via Secure Socket Layer (SSL) technology.\n" +
            "We instruct and communicate our privacy policy and our security guidelines to all our employees who come in contact with information about our users. We go to great effort to enforce and safeguard any sort of information about our users.\n" +
            "\n" +
            "CAN SPAM Act\n" +
            "\n" +
            "The CAN-SPAM Act is a law that sets the rules for commercial email, establishes requirements for commercial messages, gives recipients the right to have emails stopped from being sent to them, and spells out tough penalties for violations.\n" +
            "\n" +
            "We collect your email address in order to:\n" +
            "\t* Send information, respond to inquiries, and/or other requests or questions.\n" +
            "\t* Process orders and to send information and updates pertaining to orders\n" +
            "\t* We may also send you additional information related to your product and/or service.\n" +
            "\t* Market to our mailing list or continue to send emails to our clients after the original transaction has occurred\n" +
            "\n" +
            "To be in accordance with CANSPAM we agree to the following:\n" +
            "\t* NOT use false, or misleading subjects or email addresses\n" +
            "\t* Identify the message as an advertisement in some reasonable way\n" +
            "\t* Include the physical address of our business or site headquarters\n" +
            "\t* Monitor third party email marketing services for compliance, if one is used.\n" +
            "\t* Honor opt-out/unsubscribe requests quickly\n" +
            "\t* Allow users to unsubscribe by using the link at the bottom of each email\n" +
            "If at any time you would like to unsubscribe from receiving future emails, you can follow the instructions at the bottom of each email and we will promptly remove you from ALL correspondence.\n" +
            "\n" +
            "Third Party Disclosure\n" +
            "\n" +
            "We do not sell, trade, or otherwise transfer to outside parties your personally identifiable information unless we provide you with advance notice. This does not include website hosting partners and other parties who assist us in operating our website, conducting our business, or servicing you, so long as those parties agree to keep this information confidential. We may also release your information when we believe release is appropriate to comply with the law, enforce our site policies, or protect ours or others' rights, property, or safety.\n" +
            "\n" +
            "\n" +
            "However, non-personally identifiable user information may be provided to other parties for marketing, advertising, or other uses.\n" +
            "\n" +
            "Third party links\n" +
            "\n" +
            "Occasionally, at our discretion, we may include or offer third party products or services on our website, inside our mobile applications or email newsletters. These third party sites have separate and independent privacy policies. We therefore have no responsibility or liability for the content and activities of these linked sites. Nonetheless, we seek to protect the integrity of our site and welcome any feedback about these sites.\n" +
            "\n" +
            "----\n" +
            "\n" +
            "We care deeply about your privacy and the privacy of all our users. We will never sell any information, personal or non-personal, you provide us with. Please direct any sort of further privacy questions or complaints to management [at] sampleapps.example\n" +
            "We will promptly respond.";

    /**
     * Reads ANDROID_ID through the context's content resolver, so context must be non-null or the
     * call throws NullPointerException before any fallback applies.
     */
    public static String getUniqueId(Context context)
    {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // TextUtils.isEmpty is true for both null and "", so the result is never null: it is
        // either the device's ANDROID_ID or STATIC_ID.
        return (TextUtils.isEmpty(id)) ? STATIC_ID : id;
    }


}
