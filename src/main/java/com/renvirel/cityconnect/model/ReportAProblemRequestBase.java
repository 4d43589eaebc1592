/*
 * Wraps a single problem report under the JSON key reported_problem; with NON_NULL inclusion, an
 * unset report leaves that key out of the serialized object.
 */
package com.renvirel.cityconnect.model;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize( include = JsonSerialize.Inclusion.NON_NULL )
public class ReportAProblemRequestBase 
{
	@JsonProperty("reported_problem") @JsonSetter public void setReportedProblem( ReportAProblemRequest reportedProblem ) { this.reported_problem = reportedProblem; }
    public ReportAProblemRequest getReportedProblem() { return reported_problem; } 
	private ReportAProblemRequest reported_problem;


}
