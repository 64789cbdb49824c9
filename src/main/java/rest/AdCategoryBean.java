package rest;

import java.util.List;

/**
 * An ad category as EngineDBase stores it: the ad type, the cubeId it is kept under, and the
 * positions, whose first entry is the total click count.
 */
public class AdCategoryBean {
    /**
     * The name reads as a type, but EngineDBase keeps it as the row's adtype.
     */
    public String addtype;
    /**
     * This holds the cubeId the row is stored and looked up under.
     */
    public String type;
    public List<Integer> position;
}
