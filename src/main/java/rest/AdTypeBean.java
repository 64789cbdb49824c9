package rest;

/**
 * One row of EngineDBase's ad_click table.
 */
public class AdTypeBean {
    public String id;
    public String adtype;
    public String cubeId;
    public int clicks;
    /**
     * A freshly inserted row starts at 0, as EngineDBaseTest expects.
     */
    public int user_click;
}
