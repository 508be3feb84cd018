/*
 * Holds a splash-screen sponsor logo string decoded by Gson from "sponsor_logo", which stays null
 * when that key is absent.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class SplashScreen implements Serializable {
	
	private static final long serialVersionUID = -2267097109745062282L;

	@SerializedName("sponsor_logo")
	public String sponsorLogo;

	public String getSponsorLogo() {
		return sponsorLogo;
	}

	public void setSponsorLogo(String sponsorLogo) {
		this.sponsorLogo = sponsorLogo;
	}
}
