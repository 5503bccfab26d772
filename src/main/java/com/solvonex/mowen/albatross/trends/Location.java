/*
 * Gson model of one trend location with country, name and a woeid held in loc, plus a DiffUtil
 * callback the location adapter uses to compare rows. getPlace joins country and name for display.
 */
package com.solvonex.mowen.albatross.trends;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keep stops shrinking from renaming or removing the class and its fields, which Gson reflection
 * relies on.
 */
@Keep
public final class Location {
    @SerializedName("country")
    private String country;
    @SerializedName("woeid")
    private int loc;
    @SerializedName("name")
    private String name;
    static final DiffUtil.ItemCallback<Location> DIFF_CALLBACK = new DiffUtil.ItemCallback<Location>() {
        @Override
        public boolean areContentsTheSame(final Location location, final Location location2) {
            // Rows with the same loc and country count as unchanged and are not rebound.
            return Intrinsics.areEqual(location.country, location2.country);
        }
        
        @Override
        public boolean areItemsTheSame(final Location location, final Location location2) {
            // Identity is the woeid, so the same place keeps its row across list updates.
            return location.loc == location2.loc;
        }
    };
    public static final LocationCompanion Companion;
    
    static {
        Companion = new LocationCompanion();
    }
    
    /**
     * Fields missing from the JSON keep these empty strings because Gson uses a no-argument
     * constructor when one exists; loc stays 0.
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
    
    public final String getPlace() {
        // For country Japan and name Tokyo this yields Japan - Tokyo.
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
