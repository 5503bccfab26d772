package com.solvonex.mowen.albatross.trends;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.m_2;

import oc.i_2;

@Keep
public final class Location {
    @v9.b_2("country")
    private String country;
    @v9.b_2("woeid")
    private int loc;
    @v9.b_2("name")
    private String name;
    /**
     * The two checks differ: one compares country text, the other compares the numeric loc. Two
     * entries from the same country pass the country check even if loc differs.
     */
    static final m_2.e<Location> DIFF_CALLBACK = new m_2.e<Location>() {
        @Override
        public boolean a(final Location location, final Location location2) {
            return i_2.a(location.country, location2.country);
        }
        
        @Override
        public boolean b(final Location location, final Location location2) {
            return location.loc == location2.loc;
        }
    };
    public static final LocationCompanion Companion;
    
    static {
        Companion = new LocationCompanion();
    }
    
    /**
     * The strings start empty rather than null, and loc starts at 0.
     */
    public Location() {
        this.country = "";
        this.name = "";
    }
    
    public final String getCountry() {
        return this.country;
    }
    
    public final int getLoc() {
        return this.loc;
    }
    
    public final String getName() {
        return this.name;
    }
    
    /**
     * For example, country "Japan" and name "Tokyo" give "Japan - Tokyo". A null field set through
     * a setter appends "null".
     */
    public final String getPlace() {
        final StringBuilder sb = new StringBuilder();
        sb.append(this.country);
        sb.append(" - ");
        sb.append(this.name);
        return sb.toString();
    }
    
    public final void setCountry(final String country) {
        this.country = country;
    }
    
    public final void setLoc(final int loc) {
        this.loc = loc;
    }
    
    public final void setName(final String name) {
        this.name = name;
    }
    
    public static final class LocationCompanion {
    }
}
