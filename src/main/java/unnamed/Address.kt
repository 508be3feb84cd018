/*
 * Holds one address record whose fields Gson fills from the JSON keys named in each SerializedName
 * annotation; as a DBFlow BaseModel it can be saved and loaded through that library's model
 * methods.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.raizlabs.android.dbflow.structure.BaseModel

open class Address : BaseModel()
{
	
	@SerializedName(value = "id")
	private var id: Long? = null
	
	@SerializedName(value = "email")
	private var email: String? = null
	
	@SerializedName(value = "phoneNumber")
	private var phoneNumber: String? = null
	
	@SerializedName(value = "identificationName")
	private var identificationName: String? = null
	
	@SerializedName(value = "identificationNumber")
	private var identificationNumber: String? = null
	
	@SerializedName(value = "company")
	private var company: String? = null
	
	@SerializedName(value = "firstName")
	private var firstName: String? = null
	
	@SerializedName(value = "lastName")
	private var lastName: String? = null
	
	/**
	 * serviceAddressId is an Int, while id is a Long.
	 */
	@SerializedName(value = "serviceAddressId")
	private var serviceAddressId: Int? = null
	
	@SerializedName(value = "serviceAddressType")
	private var serviceAddressType: String? = null
	
	/**
	 * Unlike the other fields, this one starts as false rather than null, although an explicit
	 * JSON null can still set it to null.
	 */
	@SerializedName(value = "isPickUpLocation")
	private var isPickUpLocation: Boolean? = false
	
	@SerializedName(value = "street")
	private var street: String? = null
	
	@SerializedName(value = "countryCode")
	private var countryCode: String? = null
	
	@SerializedName(value = "provinceCode")
	private var provinceCode: String? = null
	
	@SerializedName(value = "provinceName")
	private var provinceName: String? = null
	
	@SerializedName(value = "city")
	private var city: String? = null
	
	@SerializedName(value = "postcode")
	private var postcode: String? = null
	
	/**
	 * Maps the JSON key "_links" to a LinkBundle.
	 */
	@SerializedName(value = "_links")
	private var _links: LinkBundle? = null
	
}
