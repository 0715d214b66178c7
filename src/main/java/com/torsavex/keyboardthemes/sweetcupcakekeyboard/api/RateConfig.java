/*
 * Plain holder of int settings for a like-and-rate prompt, with one getter and one setter per
 * field and no checks. Each value reads back exactly as last set and starts at 0. Core's
 * constructor creates one instance alongside its CoreConfig. The fields fall into view values,
 * matching text values, three URL values and two plus-one values.
 */
package com.torsavex.keyboardthemes.sweetcupcakekeyboard.api;

public class RateConfig
{
    private int rateLayoutId; // Rate bar layout
    /**
     * The up and down scale values are separate ints; neither is derived from the other.
     */
    private int scaleLayoutUpId;
    private int scaleLayoutDownId;
    private int doYouLikeItId; // TextView - You like it? [] []
    /**
     * likeYes, likeNo, rateGo and rateNo each pair with a StringId field below of matching name;
     * setting one member of a pair leaves the other untouched.
     */
    private int likeYes; // Like yes btn
    private int likeNo; // Like no btn
    private int rateGo; // Go rate btn
    private int rateNo; // No rate btn
    /**
     * rateIt has no comment and no paired string value here; it is stored like the others.
     */
    private int rateIt;

    /**
     * These four mirror the button fields above by name but are set separately, so each half of a
     * pair needs its own setter call.
     */
    private int likeYesStringId;
    private int likeNoStringId;
    private int rateGoStringId;
    private int rateNoStringId;

    /**
     * Three independent URL values, one per name; none falls back to another when left at 0.
     */
    private int googlePlayDevUrlId;
    private int samsungThemeUrlId;
    private int samsungDevUrlId;

    /**
     * Numbered 1 and 2 but otherwise unrelated in this class; nothing here links them to
     * googlePlusOneId in CoreConfig.
     */
    private int googlePlusOneRate1Id;
    private int googlePlusOneRate2Id;

    public int getRateLayoutId()
    {
        return rateLayoutId;
    }

    public void setRateLayoutId(int rateLayoutId)
    {
        this.rateLayoutId = rateLayoutId;
    }

    public int getScaleLayoutUpId()
    {
        return scaleLayoutUpId;
    }

    public void setScaleLayoutUpId(int scaleLayoutUpId)
    {
        this.scaleLayoutUpId = scaleLayoutUpId;
    }

    public int getScaleLayoutDownId()
    {
        return scaleLayoutDownId;
    }

    public void setScaleLayoutDownId(int scaleLayoutDownId)
    {
        this.scaleLayoutDownId = scaleLayoutDownId;
    }

    public int getDoYouLikeItId()
    {
        return doYouLikeItId;
    }

    public void setDoYouLikeItId(int doYouLikeItId)
    {
        this.doYouLikeItId = doYouLikeItId;
    }

    public int getLikeYes()
    {
        return likeYes;
    }

    public void setLikeYes(int likeYes)
    {
        this.likeYes = likeYes;
    }

    public int getLikeNo()
    {
        return likeNo;
    }

    public void setLikeNo(int likeNo)
    {
        this.likeNo = likeNo;
    }

    public int getRateGo()
    {
        return rateGo;
    }

    public void setRateGo(int rateGo)
    {
        this.rateGo = rateGo;
    }

    public int getRateNo()
    {
        return rateNo;
    }

    public void setRateNo(int rateNo)
    {
        this.rateNo = rateNo;
    }

    public int getRateIt()
    {
        return rateIt;
    }

    public void setRateIt(int rateIt)
    {
        this.rateIt = rateIt;
    }

    public int getGooglePlayDevUrlId()
    {
        return googlePlayDevUrlId;
    }

    public void setGooglePlayDevUrlId(int googlePlayDevUrlId)
    {
        this.googlePlayDevUrlId = googlePlayDevUrlId;
    }

    public int getSamsungThemeUrlId()
    {
        return samsungThemeUrlId;
    }

    public void setSamsungThemeUrlId(int samsungThemeUrlId)
    {
        this.samsungThemeUrlId = samsungThemeUrlId;
    }

    public int getSamsungDevUrlId()
    {
        return samsungDevUrlId;
    }

    public void setSamsungDevUrlId(int samsungDevUrlId)
    {
        this.samsungDevUrlId = samsungDevUrlId;
    }

    public int getGooglePlusOneRate1Id()
    {
        return googlePlusOneRate1Id;
    }

    public void setGooglePlusOneRate1Id(int googlePlusOneRate1Id)
    {
        this.googlePlusOneRate1Id = googlePlusOneRate1Id;
    }

    public int getGooglePlusOneRate2Id()
    {
        return googlePlusOneRate2Id;
    }

    public void setGooglePlusOneRate2Id(int googlePlusOneRate2Id)
    {
        this.googlePlusOneRate2Id = googlePlusOneRate2Id;
    }

    /**
     * Accessors for the text values come last, after the plus-one pair, though the fields are
     * declared next to the view values.
     */
    public int getLikeYesStringId()
    {
        return likeYesStringId;
    }

    public void setLikeYesStringId(int likeYesStringId)
    {
        this.likeYesStringId = likeYesStringId;
    }

    public int getLikeNoStringId()
    {
        return likeNoStringId;
    }

    public void setLikeNoStringId(int likeNoStringId)
    {
        this.likeNoStringId = likeNoStringId;
    }

    public int getRateGoStringId()
    {
        return rateGoStringId;
    }

    public void setRateGoStringId(int rateGoStringId)
    {
        this.rateGoStringId = rateGoStringId;
    }

    public int getRateNoStringId()
    {
        return rateNoStringId;
    }

    public void setRateNoStringId(int rateNoStringId)
    {
        this.rateNoStringId = rateNoStringId;
    }
}
