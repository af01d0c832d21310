/*
 * Holds one package version as mutable public fields with getters and setters. Identity for equals
 * and hashCode comes only from softPackageId, serialNo and versionNo, so carId, selected and
 * languageList can change without moving an object within a hash set or map.
 */
package app.carlist;

public class CarVersion{

	public Long carId;
	public String serialNo;
	public String softPackageId;
	public String versionNo;
	public String languageList;
	public Boolean selected;
	

	public CarVersion() {

	}
	
	public CarVersion(Long carId) {
		this.carId = carId;
	}
	
	public CarVersion(Long carId,
					  String serialNo,
					  String softPackageId,
					  String versionNo,
					  Boolean selected,
					  String languageList) {
		this.carId = carId;
		this.serialNo = serialNo;
		this.softPackageId = softPackageId;
		this.versionNo = versionNo;
		this.selected = selected;
		this.languageList = languageList;
	}

	public Long getCarId() {
		return carId;
	}
	
	public Boolean getSelected(){
		return selected;
	}

	public String getLanguageList() {
		return languageList;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public String getSoftPackageId() {
		return softPackageId;
	}


	/**
	 * Compares softPackageId, then serialNo, then versionNo, stopping at the first mismatch. A
	 * null in one of those fields on the argument throws NullPointerException once reached, while
	 * a null on this side gives false.
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj == null){
			return false;
		}
		
		if(this == obj){
			return true;
		}

		if(obj instanceof CarVersion){
			CarVersion toCompare = (CarVersion) obj;

			if(toCompare.getSoftPackageId().equals(this.softPackageId) &&
					toCompare.getSerialNo().equals(this.getSerialNo()) &&
					toCompare.getVersionNo().equals(this.getVersionNo())){
				return true;
			}
			else{
				return false;
			}
		}
		
		return false;
	}
	
	public String getVersionNo() {
		return versionNo;
	}

	public void setCarId(Long carId) {
		this.carId = carId;
	}
	
	public void setSelected(Boolean selected){
		this.selected = selected;
	}


	/**
	 * Adds the three String hashes with int wraparound, matching the fields equals compares. For
	 * example, "a", "b", "c" give 97+98+99=294, and any permutation of those values gives the same
	 * hash. A null among them throws.
	 */
	@Override
	public int hashCode() {
		return getSoftPackageId().hashCode()+getSerialNo().hashCode()+getVersionNo().hashCode();
	}

	public void setLanguageList(String languageList) {
		this.languageList = languageList;
	}
	
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public void setSoftPackageId(String softPackageId) {
		this.softPackageId = softPackageId;
	}

	public void setVersionNo(String versionNo) {
		this.versionNo = versionNo;
	}

	@Override
	public String toString() {
		return "CarVersion [id=" + carId + ", serialNo=" + serialNo
				+ ", softPackageId=" + softPackageId + ", versionNo="
				+ versionNo + ", languageList=" + languageList + "]";
	}
}
