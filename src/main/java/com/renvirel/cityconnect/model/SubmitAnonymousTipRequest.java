/*
 * Converts a TipRequest into the flat form used to submit an anonymous tip. The agency id,
 * password, offense type and photo fields are copied as they are. The crime, the first suspect and
 * the vehicle are each flattened into one HTML fragment of bold-labelled lines, built by the
 * formatFieldData overloads, which drop empty values and HTML-escape the rest. serialize then
 * writes the nine fields as a JSON object through the PESerializableBase helpers, and the Jackson
 * annotations bind the same capitalized key names for input.
 */
package com.renvirel.cityconnect.model;

import com.renvirel.cityconnect.baseclasses.PESerializableBase;
import com.renvirel.cityconnect.interfaces.IPESerializable;
import com.renvirel.cityconnect.utilities.PECalendar;
import com.renvirel.cityconnect.utilities.SharedMethods;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * NON_NULL keeps unset fields out of Jackson output, such as Photo when no photo was attached;
 * serialize applies the same rule by passing false for addNullObjectsToResult.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SubmitAnonymousTipRequest extends PESerializableBase implements
		IPESerializable {

	/**
	 * TargetAgencyID is the only non-string field; Photo holds the photo data as a string, copied
	 * from the photo's getData.
	 */
	private Integer TargetAgencyID;
	private String Password;
	private String OffenseType;
	private String Photo;
	private String PhotoName;
	private String CrimeDescription;
	private String SuspectDescription;
	private String VehicleDescription;
	private String PhotoDescription;

	/**
	 * Jackson uses this empty constructor to create the object and then fills it through the
	 * setters.
	 */
	public SubmitAnonymousTipRequest() {
	}

	/**
	 * Throws when the crime section is missing, because CrimeDescription is always built from it.
	 * The location, photo, suspect and vehicle sections are optional and add fields only when they
	 * are present. The constructor can also throw from the Date overload of formatFieldData.
	 */
	public SubmitAnonymousTipRequest(TipRequest tipRequest) throws Exception {
		if (tipRequest.getCrime() == null)
			throw new Exception("TipRequest.Crime object is not set.");

		setTargetAgencyID(tipRequest.getTargetAgencyID());
		setPassword(tipRequest.getPassword());
		setOffenseType(tipRequest.getOffenseType());
		// The photo fields are copied only when a photo object exists, its data is not null and
		// its length is above zero. Otherwise Photo, PhotoName and PhotoDescription stay null and
		// are left out of the output.
		if (tipRequest.getPhoto() != null
				&& !tipRequest.getPhoto().dataIsNull()
				&& tipRequest.getPhoto().dataLength() > 0) {
			setPhoto(tipRequest.getPhoto().getData());
			setPhotoName(tipRequest.getPhoto().getName());
			setPhotoDescription(tipRequest.getPhoto().getDescription());
		}
		// Each non-empty value adds one line; for example, a crime with only the address "1 Main
		// St" yields "<b>Address of Crime:</b>&nbsp;1 Main St<br>". If every value is empty,
		// CrimeDescription becomes "" rather than null.
		StringBuilder crimeDescription = new StringBuilder();
		crimeDescription.append(formatFieldData("Address of Crime", tipRequest
				.getCrime().getAddress()));
		crimeDescription.append(formatFieldData(
				"City, State, Zip Code of Crime", tipRequest.getCrime()
						.getCityStateZip()));
		crimeDescription.append(formatFieldData("Warrant Number", tipRequest
				.getCrime().getWarrantNumber()));
		crimeDescription.append(formatFieldData("Case Number", tipRequest
				.getCrime().getCaseNumber()));
		crimeDescription.append(formatFieldData("Victim's Information",
				tipRequest.getCrime().getVictimInformation()));
		crimeDescription.append(formatFieldData("Crime Description", tipRequest
				.getCrime().getDescription()));
		// A Coordinates line is added only when both latitude and longitude are set, formatted as
		// "lat, lon"; for example, 40.7 and -74.0 give "40.7, -74.0".
		if (tipRequest.getLocation() != null) {
			if (tipRequest.getLocation().getLatitude() != null
					&& tipRequest.getLocation().getLongitude() != null)
				crimeDescription
						.append(formatFieldData("Coordinates", String.format(
								"%s, %s", tipRequest.getLocation()
										.getLatitude(), tipRequest
										.getLocation().getLongitude())));
		}
		setCrimeDescription(crimeDescription.toString());

		// Only the first suspect in the list is described; further suspects do not appear in the
		// request.
		if (tipRequest.getSuspects() != null
				&& tipRequest.getSuspects().size() > 0) {
			// The size check above ensures that get(0) has an element to return.
			TipSuspect suspect = tipRequest.getSuspects().get(0);
			StringBuilder suspectDescription = new StringBuilder();
			suspectDescription.append(formatFieldData("Suspect's Name",
					suspect.getName()));
			suspectDescription.append(formatFieldData("Alias(es)",
					suspect.getAlias()));
			suspectDescription
					.append(formatFieldData("Race", suspect.getRace()));
			suspectDescription.append(formatFieldData("Gender",
					suspect.getGender()));
			suspectDescription.append(formatFieldData("Height",
					suspect.getHeight()));
			suspectDescription.append(formatFieldData("Weight",
					suspect.getWeight()));
			suspectDescription.append(formatFieldData("Age", suspect.getAge()));
			suspectDescription.append(formatFieldData("Date Of Birth",
					suspect.getDateOfBirth()));
			suspectDescription.append(formatFieldData("Hair Color",
					suspect.getHairColor()));
			suspectDescription.append(formatFieldData("Hair Style",
					suspect.getHairStyle()));
			suspectDescription.append(formatFieldData("Eyes", suspect.getEyes()));
			suspectDescription.append(formatFieldData("Address of Suspect",
					suspect.getAddress()));
			suspectDescription.append(formatFieldData(
					"City, State, Zip Code of Suspect",
					suspect.getCityStateZip()));
			suspectDescription.append(formatFieldData("Suspect's Phone",
					suspect.getPhone()));
			suspectDescription.append(formatFieldData("Scars, Marks, Tattoos",
					suspect.getBodyMarks()));
			suspectDescription.append(formatFieldData("Clothing",
					suspect.getClothing()));
			suspectDescription.append(formatFieldData("Dogs or Animals",
					suspect.getAnimals()));
			suspectDescription
					.append(formatFieldData("Weapons", suspect.getWeapons()));
			suspectDescription.append(formatFieldData("Hangouts",
					suspect.getHangouts()));
			suspectDescription.append(formatFieldData("Known Associates",
					suspect.getKnownAssociates()));
			suspectDescription.append(formatFieldData("Gang Affiliations",
					suspect.getGangAffiliation()));
			suspectDescription.append(formatFieldData(
					"Employment Information", suspect.getEmployment()));
			suspectDescription.append(formatFieldData("Employer's Address",
					suspect.getEmployersAddress()));
			suspectDescription.append(formatFieldData("When last seen",
					suspect.getWhenLastSeen()));
			suspectDescription.append(formatFieldData("Where last seen",
					suspect.getWhereLastSeen()));
			suspectDescription.append(formatFieldData("Suspect Description",
					suspect.getDescription()));
			// When every suspect value is empty, SuspectDescription stays null and its key is left
			// out of the output, unlike CrimeDescription, which is always set.
			if (suspectDescription.toString().length() > 0)
				setSuspectDescription(suspectDescription.toString());
		}

		// The vehicle section follows the same pattern as the suspect section: a vehicle whose
		// values are all empty sets nothing.
		if (tipRequest.getVehicle() != null) {
			TipVehicle vehicle = tipRequest.getVehicle();
			StringBuilder vehicleDescription = new StringBuilder();
			vehicleDescription.append(formatFieldData("Year", vehicle.getYear()));
			vehicleDescription.append(formatFieldData("Make", vehicle.getMake()));
			vehicleDescription.append(formatFieldData("Model", vehicle.getModel()));
			vehicleDescription.append(formatFieldData("Color", vehicle.getColor()));
			vehicleDescription.append(formatFieldData("License #", vehicle.getLicenseNumber()));
			vehicleDescription.append(formatFieldData("License State", vehicle.getLicenseState()));
			vehicleDescription.append(formatFieldData("Vehicle Description", vehicle.getDescription()));
			if (vehicleDescription.toString().length() > 0)
				setVehicleDescription(vehicleDescription.toString());
		}
	}

	/**
	 * Converts a non-null date to text with PECalendar.format and then labels it through the
	 * String overload. A null date returns "", so that field adds no line.
	 */
	private String formatFieldData(String fieldDescription, Date fieldValue)
			throws Exception {
		String s = "";
		if (fieldValue != null) {
			PECalendar date = PECalendar.createPECalendar(fieldValue);
			String fieldValue2 = date.format();
			s = formatFieldData(fieldDescription, fieldValue2);
		}
		return s;
	}

	/**
	 * Produces one HTML line, e.g. ("Age", "30") gives "<b>Age:</b>&nbsp;30<br>"; null or empty
	 * values give "".
	 */
	private String formatFieldData(String fieldDescription, String fieldValue) {
		return SharedMethods.isNotNullOrEmpty(fieldValue) ? String.format(
				"<b>%s:</b>&nbsp;%s<br>", fieldDescription,
				escapeHtml(fieldValue)) : "";
	}

	/**
	 * Escapes the five HTML-special characters, e.g. "A&B" becomes "A&amp;B"; value must not be
	 * null.
	 */
	private static String escapeHtml(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Each character is examined once, in a single pass, so an inserted entity is never
			// scanned again; "<" becomes "&lt;", not "&amp;lt;".
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&#39;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * The key names in these annotations match the names serialize writes, so input read by
	 * Jackson and output from serialize use the same keys.
	 */
	@JsonSetter(value = "TargetAgencyID")
	@JsonProperty(value = "TargetAgencyID")
	public void setTargetAgencyID(Integer targetAgencyID) {
		this.TargetAgencyID = targetAgencyID;
	}

	public Integer getTargetAgencyID() {
		return this.TargetAgencyID;
	}

	@JsonSetter(value = "OffenseType")
	@JsonProperty(value = "OffenseType")
	public void setOffenseType(String offenseType) {
		this.OffenseType = offenseType;
	}

	public String getOffenseType() {
		return this.OffenseType;
	}

	@JsonSetter(value = "Photo")
	@JsonProperty(value = "Photo")
	public void setPhoto(String photo) {
		this.Photo = photo;
	}

	public String getPhoto() {
		return this.Photo;
	}
	

	@JsonSetter(value = "PhotoName")
	@JsonProperty(value = "PhotoName")
	public void setPhotoName(String photoName) {
		this.PhotoName = photoName;
	}

	public String getPhotoName() {
		return this.PhotoName;
	}

	@JsonSetter(value = "CrimeDescription")
	@JsonProperty(value = "CrimeDescription")
	public void setCrimeDescription(String crimeDescription) {
		this.CrimeDescription = crimeDescription;
	}

	public String getCrimeDescription() {
		return this.CrimeDescription;
	}

	@JsonSetter(value = "Password")
	@JsonProperty(value = "Password")
	public void setPassword(String password) {
		this.Password = password;
	}

	public String getPassword() {
		return this.Password;
	}

	@JsonSetter(value = "SuspectDescription")
	@JsonProperty(value = "SuspectDescription")
	public void setSuspectDescription(String suspectDescription) {
		this.SuspectDescription = suspectDescription;
	}

	public String getSuspectDescription() {
		return this.SuspectDescription;
	}

	@JsonSetter(value = "VehicleDescription")
	@JsonProperty(value = "VehicleDescription")
	public void setVehicleDescription(String vehicleDescription) {
		this.VehicleDescription = vehicleDescription;
	}

	public String getVehicleDescription() {
		return this.VehicleDescription;
	}

	@JsonSetter(value = "PhotoDescription")
	@JsonProperty(value = "PhotoDescription")
	public void setPhotoDescription(String photoDescription) {
		this.PhotoDescription = photoDescription;
	}

	public String getPhotoDescription() {
		return this.PhotoDescription;
	}

	/**
	 * Writes the fields in a fixed order between beginJSONObject and endJSONObject, with
	 * addNullObjectsToResult false so that null fields are not written.
	 */
	@Override
	public void serialize(StringBuilder output) throws Exception {
		boolean addNullObjectsToResult = false;
		// A new counter is created on each call and passed to every add call for this object.
		PESerializerCounter counter = new PESerializerCounter();

		beginJSONObject(output);
		add("TargetAgencyID", getTargetAgencyID(), output,
				addNullObjectsToResult, counter);
		add("Password", getPassword(), output, addNullObjectsToResult, counter);
		add("OffenseType", getOffenseType(), output, addNullObjectsToResult,
				counter);
		add("CrimeDescription", getCrimeDescription(), output,
				addNullObjectsToResult, counter);
		add("SuspectDescription", getSuspectDescription(), output,
				addNullObjectsToResult, counter);
		add("VehicleDescription", getVehicleDescription(), output,
				addNullObjectsToResult, counter);
		add("Photo", getPhoto(), output, addNullObjectsToResult, counter);
		add("PhotoName", getPhotoName(), output, addNullObjectsToResult, counter);
		add("PhotoDescription", getPhotoDescription(), output,
				addNullObjectsToResult, counter);
		endJSONObject(output);
	}

}
