/*
 * Target for Jackson JSON binding, filled from the JSON keys crimes and offenders into two lists.
 */
package com.renvirel.cityconnect.model;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CrimeReport
{
    private ArrayList<Incident> incidents;

    /**
     * Binds the JSON key crimes; if the key is absent the setter never runs and the list stays
     * null.
     */
    @JsonProperty("crimes")
    @JsonSetter
    public void setIncidents(ArrayList<Incident> val) { incidents = val; }
    public ArrayList<Incident> getIncidents() { return incidents; }

    private ArrayList<SexOffender> sex_offenders;

    /**
     * Binds the JSON key offenders, with the same null result when the key is absent.
     */
    @JsonProperty("offenders")
    @JsonSetter
    public void setSexOffenders(ArrayList<SexOffender> val) { sex_offenders = val; }
    public ArrayList<SexOffender> getSexOffenders() { return sex_offenders; }
}
