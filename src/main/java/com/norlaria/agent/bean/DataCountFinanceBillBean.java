/*
 * Gathers a finance breakdown as plain text fields: income and expenditure amounts per category,
 * companion rate strings, per-category diff amounts, a few unprefixed slots (money, num, time,
 * zhiFuTypeName) and three lists whose elements are this same class. One class therefore serves
 * both as the top-level summary and as each list entry, and nothing in it limits which fields a
 * given instance fills. No value is computed, parsed or validated here; each field starts null and
 * holds exactly what its setter received. The list getters and setters pass references straight
 * through, so a list shared with a caller is shared state, not a snapshot.
 */
package com.norlaria.agent.bean;

import java.util.List;

public class DataCountFinanceBillBean {

    /**
     * Held as text like every amount in this class, so arithmetic needs parsing first and must
     * cope with null or non-numeric content.
     */
    private String electrictyDiffMoney;
    private String expenditureElectricityMoney;
    /**
     * Elements are DataCountFinanceBillBean instances; the field starts null rather than empty, so
     * loops over it need a null check first.
     */
    private List<DataCountFinanceBillBean> expenditureMoneyMonth;
    private String expenditureNetworkMoney;
    private String expenditureOtherMoney;
    /**
     * Rate strings stand alone: nothing links expenditureOtherMoneyRate to expenditureOtherMoney
     * or to the total, so keeping them consistent falls to whoever sets them.
     */
    private String expenditureOtherMoneyRate;
    private String expenditureOwnerDepositMoney;
    private String expenditurePropertyMoney;
    private String expenditureRentDepositMoney;
    private String expenditureRentMoney;
    private String expenditureRentMoneyRate;
    /**
     * Not recomputed from the category amounts above; it holds whatever was set and can disagree
     * with their sum.
     */
    private String expenditureTotalMoney;
    private String expenditureWarmMoney;
    /**
     * Kept beside the separate expenditureWaterMoney and expenditureElectricityMoney fields; none
     * of the three is derived from the others.
     */
    private String expenditureWaterElecMoney;
    private String expenditureWaterElecMoneyRate;
    private String expenditureWaterMoney;
    private String incomeElectricityMoney;
    private String incomeLateFeeMoney;
    /**
     * Only some income categories have a rate companion; late fees do, while network and warm
     * amounts do not.
     */
    private String incomeLateFeeMoneyRate;
    /**
     * Same self-typed, null-by-default list shape as expenditureMoneyMonth.
     */
    private List<DataCountFinanceBillBean> incomeMoneyMonth;
    private String incomeNetworkMoney;
    private String incomeOtherMoney;
    private String incomeOtherMoneyRate;
    private String incomeOwnerDepositMoney;
    private String incomePropertyMoney;
    private String incomeRentDepositMoney;
    private String incomeRentMoney;
    private String incomeRentMoneyRate;
    /**
     * Like the expenditure total, this is a stored string rather than a sum of the income fields.
     */
    private String incomeTotalMoney;
    private String incomeViolateMoney;
    private String incomeViolateMoneyRate;
    private String incomeWarmMoney;
    private String incomeWaterElecMoney;
    private String incomeWaterElecMoneyRate;
    private String incomeWaterMoney;
    /**
     * money, num and time carry no income or expenditure prefix, and no code here ties them to
     * those figures.
     */
    private String money;
    /**
     * Diff fields are stored, not derived from the matching income and expenditure amounts;
     * changing either side leaves the diff untouched unless it is set too.
     */
    private String networkDiffMoney;
    private String num;
    private String ownerDepositDiffMoney;
    private String propertyDiffMoney;
    /**
     * Third self-typed list; it is null until set and can be changed through the reference
     * returned by its getter.
     */
    private List<DataCountFinanceBillBean> reduceMoneyMonth;
    private String rentDepositDiffMoney;
    /**
     * supplierMoney and supplierMoneyRate have no income or expenditure prefix and stand apart
     * from both totals.
     */
    private String supplierMoney;
    private String supplierMoneyRate;
    private String time;
    private String warmDiffMoney;
    private String waterDiffMoney;
    /**
     * Free text label with no allowed values checked here.
     */
    private String zhiFuTypeName;

    public String getElectrictyDiffMoney() {
        return electrictyDiffMoney;
    }

    public void setElectrictyDiffMoney(String electrictyDiffMoney) {
        this.electrictyDiffMoney = electrictyDiffMoney;
    }

    public String getExpenditureElectricityMoney() {
        return expenditureElectricityMoney;
    }

    public void setExpenditureElectricityMoney(String expenditureElectricityMoney) {
        this.expenditureElectricityMoney = expenditureElectricityMoney;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through it changes this
     * object.
     */
    public List<DataCountFinanceBillBean> getExpenditureMoneyMonth() {
        return expenditureMoneyMonth;
    }

    /**
     * Keeps the caller's reference, not a copy: later edits to that list show here, and passing
     * null returns the field to its unset state.
     */
    public void setExpenditureMoneyMonth(List<DataCountFinanceBillBean> expenditureMoneyMonth) {
        this.expenditureMoneyMonth = expenditureMoneyMonth;
    }

    public String getExpenditureNetworkMoney() {
        return expenditureNetworkMoney;
    }

    public void setExpenditureNetworkMoney(String expenditureNetworkMoney) {
        this.expenditureNetworkMoney = expenditureNetworkMoney;
    }

    public String getExpenditureOtherMoney() {
        return expenditureOtherMoney;
    }

    public void setExpenditureOtherMoney(String expenditureOtherMoney) {
        this.expenditureOtherMoney = expenditureOtherMoney;
    }

    public String getExpenditureOtherMoneyRate() {
        return expenditureOtherMoneyRate;
    }

    /**
     * Stores the rate text as given; no range such as 0 to 100 is enforced.
     */
    public void setExpenditureOtherMoneyRate(String expenditureOtherMoneyRate) {
        this.expenditureOtherMoneyRate = expenditureOtherMoneyRate;
    }

    public String getExpenditureOwnerDepositMoney() {
        return expenditureOwnerDepositMoney;
    }

    public void setExpenditureOwnerDepositMoney(String expenditureOwnerDepositMoney) {
        this.expenditureOwnerDepositMoney = expenditureOwnerDepositMoney;
    }

    public String getExpenditurePropertyMoney() {
        return expenditurePropertyMoney;
    }

    public void setExpenditurePropertyMoney(String expenditurePropertyMoney) {
        this.expenditurePropertyMoney = expenditurePropertyMoney;
    }

    public String getExpenditureRentDepositMoney() {
        return expenditureRentDepositMoney;
    }

    public void setExpenditureRentDepositMoney(String expenditureRentDepositMoney) {
        this.expenditureRentDepositMoney = expenditureRentDepositMoney;
    }

    public String getExpenditureRentMoney() {
        return expenditureRentMoney;
    }

    public void setExpenditureRentMoney(String expenditureRentMoney) {
        this.expenditureRentMoney = expenditureRentMoney;
    }

    public String getExpenditureRentMoneyRate() {
        return expenditureRentMoneyRate;
    }

    public void setExpenditureRentMoneyRate(String expenditureRentMoneyRate) {
        this.expenditureRentMoneyRate = expenditureRentMoneyRate;
    }

    public String getExpenditureTotalMoney() {
        return expenditureTotalMoney;
    }

    /**
     * Overwrites the total only; the category amounts and rate fields are left as they were.
     */
    public void setExpenditureTotalMoney(String expenditureTotalMoney) {
        this.expenditureTotalMoney = expenditureTotalMoney;
    }

    public String getExpenditureWarmMoney() {
        return expenditureWarmMoney;
    }

    public void setExpenditureWarmMoney(String expenditureWarmMoney) {
        this.expenditureWarmMoney = expenditureWarmMoney;
    }

    public String getExpenditureWaterElecMoney() {
        return expenditureWaterElecMoney;
    }

    public void setExpenditureWaterElecMoney(String expenditureWaterElecMoney) {
        this.expenditureWaterElecMoney = expenditureWaterElecMoney;
    }

    public String getExpenditureWaterElecMoneyRate() {
        return expenditureWaterElecMoneyRate;
    }

    public void setExpenditureWaterElecMoneyRate(String expenditureWaterElecMoneyRate) {
        this.expenditureWaterElecMoneyRate = expenditureWaterElecMoneyRate;
    }

    public String getExpenditureWaterMoney() {
        return expenditureWaterMoney;
    }

    public void setExpenditureWaterMoney(String expenditureWaterMoney) {
        this.expenditureWaterMoney = expenditureWaterMoney;
    }

    public String getIncomeElectricityMoney() {
        return incomeElectricityMoney;
    }

    public void setIncomeElectricityMoney(String incomeElectricityMoney) {
        this.incomeElectricityMoney = incomeElectricityMoney;
    }

    public String getIncomeLateFeeMoney() {
        return incomeLateFeeMoney;
    }

    public void setIncomeLateFeeMoney(String incomeLateFeeMoney) {
        this.incomeLateFeeMoney = incomeLateFeeMoney;
    }

    public String getIncomeLateFeeMoneyRate() {
        return incomeLateFeeMoneyRate;
    }

    public void setIncomeLateFeeMoneyRate(String incomeLateFeeMoneyRate) {
        this.incomeLateFeeMoneyRate = incomeLateFeeMoneyRate;
    }

    /**
     * Same aliasing as the expenditure list: the returned reference is the one this object holds.
     */
    public List<DataCountFinanceBillBean> getIncomeMoneyMonth() {
        return incomeMoneyMonth;
    }

    /**
     * Stores the given list reference as is, with no copy and no null check.
     */
    public void setIncomeMoneyMonth(List<DataCountFinanceBillBean> incomeMoneyMonth) {
        this.incomeMoneyMonth = incomeMoneyMonth;
    }

    public String getIncomeNetworkMoney() {
        return incomeNetworkMoney;
    }

    public void setIncomeNetworkMoney(String incomeNetworkMoney) {
        this.incomeNetworkMoney = incomeNetworkMoney;
    }

    public String getIncomeOtherMoney() {
        return incomeOtherMoney;
    }

    public void setIncomeOtherMoney(String incomeOtherMoney) {
        this.incomeOtherMoney = incomeOtherMoney;
    }

    public String getIncomeOtherMoneyRate() {
        return incomeOtherMoneyRate;
    }

    public void setIncomeOtherMoneyRate(String incomeOtherMoneyRate) {
        this.incomeOtherMoneyRate = incomeOtherMoneyRate;
    }

    public String getIncomeOwnerDepositMoney() {
        return incomeOwnerDepositMoney;
    }

    public void setIncomeOwnerDepositMoney(String incomeOwnerDepositMoney) {
        this.incomeOwnerDepositMoney = incomeOwnerDepositMoney;
    }

    public String getIncomePropertyMoney() {
        return incomePropertyMoney;
    }

    public void setIncomePropertyMoney(String incomePropertyMoney) {
        this.incomePropertyMoney = incomePropertyMoney;
    }

    public String getIncomeRentDepositMoney() {
        return incomeRentDepositMoney;
    }

    public void setIncomeRentDepositMoney(String incomeRentDepositMoney) {
        this.incomeRentDepositMoney = incomeRentDepositMoney;
    }

    public String getIncomeRentMoney() {
        return incomeRentMoney;
    }

    public void setIncomeRentMoney(String incomeRentMoney) {
        this.incomeRentMoney = incomeRentMoney;
    }

    public String getIncomeRentMoneyRate() {
        return incomeRentMoneyRate;
    }

    public void setIncomeRentMoneyRate(String incomeRentMoneyRate) {
        this.incomeRentMoneyRate = incomeRentMoneyRate;
    }

    /**
     * May return null when unset; there is no fallback that sums the income categories.
     */
    public String getIncomeTotalMoney() {
        return incomeTotalMoney;
    }

    public void setIncomeTotalMoney(String incomeTotalMoney) {
        this.incomeTotalMoney = incomeTotalMoney;
    }

    public String getIncomeViolateMoney() {
        return incomeViolateMoney;
    }

    public void setIncomeViolateMoney(String incomeViolateMoney) {
        this.incomeViolateMoney = incomeViolateMoney;
    }

    public String getIncomeViolateMoneyRate() {
        return incomeViolateMoneyRate;
    }

    public void setIncomeViolateMoneyRate(String incomeViolateMoneyRate) {
        this.incomeViolateMoneyRate = incomeViolateMoneyRate;
    }

    public String getIncomeWarmMoney() {
        return incomeWarmMoney;
    }

    public void setIncomeWarmMoney(String incomeWarmMoney) {
        this.incomeWarmMoney = incomeWarmMoney;
    }

    public String getIncomeWaterElecMoney() {
        return incomeWaterElecMoney;
    }

    public void setIncomeWaterElecMoney(String incomeWaterElecMoney) {
        this.incomeWaterElecMoney = incomeWaterElecMoney;
    }

    public String getIncomeWaterElecMoneyRate() {
        return incomeWaterElecMoneyRate;
    }

    public void setIncomeWaterElecMoneyRate(String incomeWaterElecMoneyRate) {
        this.incomeWaterElecMoneyRate = incomeWaterElecMoneyRate;
    }

    public String getIncomeWaterMoney() {
        return incomeWaterMoney;
    }

    /**
     * Does not touch incomeWaterElecMoney, so the combined and separate water figures can drift
     * apart if only one is set.
     */
    public void setIncomeWaterMoney(String incomeWaterMoney) {
        this.incomeWaterMoney = incomeWaterMoney;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNetworkDiffMoney() {
        return networkDiffMoney;
    }

    public void setNetworkDiffMoney(String networkDiffMoney) {
        this.networkDiffMoney = networkDiffMoney;
    }

    /**
     * A count held as text, so string order puts "10" before "9"; parse it before comparing
     * numerically.
     */
    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOwnerDepositDiffMoney() {
        return ownerDepositDiffMoney;
    }

    public void setOwnerDepositDiffMoney(String ownerDepositDiffMoney) {
        this.ownerDepositDiffMoney = ownerDepositDiffMoney;
    }

    public String getPropertyDiffMoney() {
        return propertyDiffMoney;
    }

    public void setPropertyDiffMoney(String propertyDiffMoney) {
        this.propertyDiffMoney = propertyDiffMoney;
    }

    /**
     * Returned by reference like the other two lists, so the same aliasing applies.
     */
    public List<DataCountFinanceBillBean> getReduceMoneyMonth() {
        return reduceMoneyMonth;
    }

    /**
     * Null is accepted and simply clears the list.
     */
    public void setReduceMoneyMonth(List<DataCountFinanceBillBean> reduceMoneyMonth) {
        this.reduceMoneyMonth = reduceMoneyMonth;
    }

    public String getRentDepositDiffMoney() {
        return rentDepositDiffMoney;
    }

    public void setRentDepositDiffMoney(String rentDepositDiffMoney) {
        this.rentDepositDiffMoney = rentDepositDiffMoney;
    }

    public String getSupplierMoney() {
        return supplierMoney;
    }

    public void setSupplierMoney(String supplierMoney) {
        this.supplierMoney = supplierMoney;
    }

    public String getSupplierMoneyRate() {
        return supplierMoneyRate;
    }

    public void setSupplierMoneyRate(String supplierMoneyRate) {
        this.supplierMoneyRate = supplierMoneyRate;
    }

    /**
     * No format is imposed, so ordering entries by this string is lexicographic unless the caller
     * parses it.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWarmDiffMoney() {
        return warmDiffMoney;
    }

    /**
     * Sets only the diff; the income and expenditure warm amounts are not adjusted to match.
     */
    public void setWarmDiffMoney(String warmDiffMoney) {
        this.warmDiffMoney = warmDiffMoney;
    }

    public String getWaterDiffMoney() {
        return waterDiffMoney;
    }

    /**
     * Like the other diff setters, this stores the value without reference to the water income or
     * expenditure amounts.
     */
    public void setWaterDiffMoney(String waterDiffMoney) {
        this.waterDiffMoney = waterDiffMoney;
    }

    public String getZhiFuTypeName() {
        return zhiFuTypeName;
    }

    /**
     * Stores the label unchanged; both empty and null are accepted.
     */
    public void setZhiFuTypeName(String zhiFuTypeName) {
        this.zhiFuTypeName = zhiFuTypeName;
    }
}
