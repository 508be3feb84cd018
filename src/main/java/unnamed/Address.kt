package unnamed

import com.google.gson.annotations.SerializedName as JsonKey
import com.raizlabs.android.dbflow.structure.BaseModel

/**
 * Every field maps to a JSON key with the same name and starts as null, except isPickUpLocation.
 */
open class Address : BaseModel()
{
	
	@JsonKey(value = "id")
	private var id: Long? = null
	
	@JsonKey(value = "email")
	private var email: String? = null
	
	@JsonKey(value = "phoneNumber")
	private var phoneNumber: String? = null
	
	@JsonKey(value = "identificationName")
	private var identificationName: String? = null
	
	@JsonKey(value = "identificationNumber")
	private var identificationNumber: String? = null
	
	@JsonKey(value = "company")
	private var company: String? = null
	
	@JsonKey(value = "firstName")
	private var firstName: String? = null
	
	@JsonKey(value = "lastName")
	private var lastName: String? = null
	
	@JsonKey(value = "serviceAddressId")
	private var serviceAddressId: Int? = null
	
	@JsonKey(value = "serviceAddressType")
	private var serviceAddressType: String? = null
	
	/**
	 * Starts as false, not null, unlike every other field here.
	 */
	@JsonKey(value = "isPickUpLocation")
	private var isPickUpLocation: Boolean? = false
	
	@JsonKey(value = "street")
	private var street: String? = null
	
	@JsonKey(value = "countryCode")
	private var countryCode: String? = null
	
	@JsonKey(value = "provinceCode")
	private var provinceCode: String? = null
	
	@JsonKey(value = "provinceName")
	private var provinceName: String? = null
	
	@JsonKey(value = "city")
	private var city: String? = null
	
	@JsonKey(value = "postcode")
	private var postcode: String? = null
	
	/**
	 * The leading underscore is kept both in the field and in its JSON key.
	 */
	@JsonKey(value = "_links")
	private var _links: LinkBundle? = null
	
}
