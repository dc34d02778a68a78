/*
 * Models a ride offer filled by Gson, adding price, vehicle and navigation state to the ride
 * fields of SyvirelRideBase. The setters and getters keep the vehicle id and the embedded vehicle
 * consistent, the price doubles as the syvirel-price flag, and boxed server flags read as false
 * through ModelUtil.nonNull. ItemParser and CollectionParser unwrap single and list payloads under
 * the ride_offer and ride_offers keys. Offers reject setFlexibility and keep a separate
 * flexibility hint instead.
 */
package org.syvirel.base.data;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.syvirel.base.data.gson.ReadOnly;
import org.syvirel.base.data.types.SyvirelRideType;

public class SyvirelRideOffer extends SyvirelRideBase {
	private static final long serialVersionUID = 7910923920707396726L;

    @SerializedName("currency") private String currency;
    @SerializedName("price") private Integer price;

    @SerializedName("sum_earnings_for_offerer") @ReadOnly private Integer sumEarningsForOfferer;
    @SerializedName("current_costs") @ReadOnly private Integer currentCosts;
    @SerializedName("current_cost_coverage") @ReadOnly private Double currentCostCoverage;
    @SerializedName("blocked_for_requests") @ReadOnly private Boolean blockedForRequests;
    @SerializedName("finishable") @ReadOnly private Boolean finishable;
    @SerializedName("live") @ReadOnly private Boolean liveNavigation;
    @SerializedName("was_live") @ReadOnly private Boolean wasLiveNavigation;

    @SerializedName("blockable") @ReadOnly private Boolean blockable;

    @SerializedName("vehicle_id") private String vehicleId;
    @SerializedName("vehicle") @ReadOnly private SyvirelVehicle vehicle;

	/**
	 * Starts at 0, and Gson keeps that value when the key is missing because it builds offers
	 * through the no-arg constructor.
	 */
	@SerializedName("flexibility_hint") private Integer flexibilityHint = 0;

    /**
     * Gson uses this constructor, so an offer parsed without a "price" key keeps price 1 and
     * counts as a syvirel price.
     */
    public SyvirelRideOffer() {
        setSyvirelPrice(true);
    }

    @Override
    public SyvirelRideType getRideType() {
        return SyvirelRideType.Offer;
    }
	
	/**
	 * Prefers the embedded vehicle's ident, so a stale vehicleId is ignored whenever a vehicle is
	 * present.
	 */
	public String getVehicleId() { return vehicle != null ? vehicle.getIdent() : vehicleId; }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
        // Drops an embedded vehicle whose ident is null or differs from the new id; a vehicle with
        // the same ident is kept.
        if (vehicle != null && (vehicle.getIdent() == null || !vehicle.getIdent().equals(vehicleId)))
            vehicle = null;
    }

	public SyvirelVehicle getVehicle() {
		// Fills a missing id from the embedded vehicle, as when the JSON carried only the vehicle
		// object.
		if (vehicle != null && vehicleId == null) vehicleId = vehicle.getIdent();
		return vehicle;
	}
	
	public void setVehicle(SyvirelVehicle vehicle) {
		this.vehicle = vehicle;
		// Clearing the vehicle also clears the id, so getVehicleId then returns null.
		if (vehicle == null) vehicleId = null;
		else vehicleId = vehicle.getIdent();
	}

    public Integer getPrice() { return price; }

    public void setPrice(Integer price) { this.price = price; }

    public String getCurrency() { return currency; }
	
	public void setCurrency(String currency) { this.currency = currency; }

    public boolean isBlockable() { return ModelUtil.nonNull(blockable); }

	protected void setBlockable(Boolean blockable) { this.blockable = blockable; }
	
	public boolean isFinishable() { return ModelUtil.nonNull(finishable); }
	
	protected void setFinishable(Boolean finishable) { this.finishable = finishable; }
	
	public boolean isLiveNavigation() { return ModelUtil.nonNull(liveNavigation); }
	
	public boolean wasLiveNavigation() { return ModelUtil.nonNull(wasLiveNavigation); }
	
	/**
	 * True only after navigation has ended: live is false or missing while was_live is true.
	 */
	public boolean isLiveNavigationFinished() { return !isLiveNavigation() && wasLiveNavigation(); }

    /**
     * Overwrites any real price, storing 1 for true and 0 for false.
     */
    public void setSyvirelPrice(boolean syvirelPrice) { setPrice(syvirelPrice ? 1 : 0); }

    public boolean isSyvirelPrice() {
        final Integer price = getPrice();
        // Any positive price counts, so 250 passes as well as the 1 set by setSyvirelPrice, while
        // null and 0 do not.
        return price != null && price > 0;
    }

    @Override
    public String toString() {
        return "SyvirelRideOffer"
                + " [super=" + super.toString()
                + ", vehicleId=" + vehicleId
                + ", vehicle=" + vehicle
                + ", price=" + price
                + ", currentCosts=" + currentCosts
                + ", sumEarningsForOfferer=" + sumEarningsForOfferer
				+ ", currentCostCoverage=" + currentCostCoverage
                + ", currency=" + currency
				+ ", blockedForRequests=" + blockedForRequests
                + ", blockable=" + blockable
				+ ", finishable=" + finishable
				+ ", liveNavigation=" + liveNavigation
				+ ", wasLiveNavigation=" + wasLiveNavigation
                + "]";
    }

    public static class CollectionParser {
        /**
         * Wrapper for list responses under the ride_offers key; it has no helper methods, so
         * callers hand it to Gson directly.
         */
        @SerializedName("ride_offers") public List<SyvirelRideOffer> ride_offers;
    }

    public static class ItemParser {
        @SerializedName("ride_offer") public SyvirelRideOffer ride_offer;

        @Nullable
        public static SyvirelRideOffer deserialize(Gson gson, String json) {
            final ItemParser parser = gson.fromJson(json, ItemParser.class);
            return parser == null ? null : parser.ride_offer;
        }

        @Nullable
        public static String serialize(Gson gson, SyvirelRideOffer rideOffer) {
            final ItemParser parser = new ItemParser();
            parser.ride_offer = rideOffer;
            return gson.toJson(parser);
        }
    }

    /**
     * Narrows the return type to SyvirelRideOffer so that calls can be chained on an offer; it
     * adds no defaults of its own.
     */
    @Override
    public SyvirelRideOffer setDefaults() {

		super.setDefaults();
		return this;
    }

	public Integer getFlexibilityHint() { return flexibilityHint; }
	public void setFlexibilityHint(int flexibilityHint) { this.flexibilityHint = flexibilityHint; }

	/**
	 * Throws for every argument; offers carry their flexibility in flexibilityHint through
	 * setFlexibilityHint instead.
	 */
	@Override
	public void setFlexibility(Integer flexibility) { throw new IllegalStateException("flexibility can not be set on offers"); }
}
