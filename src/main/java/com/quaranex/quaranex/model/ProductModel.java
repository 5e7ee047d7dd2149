/*
 * Product record with an int id and strings for model, name, number, remark, size and
 * specification, each behind a plain getter and setter.
 */
package com.quaranex.quaranex.model;

public class ProductModel extends BaseModel {

    private int Id;
    private String Model;
    private String Name;
    private String Number;
    private String Remark;
    private String Size;
    /**
     * Specification is the only field whose accessors sit after the other setters. Its setter also
     * takes a lowercase parameter name.
     */
    private String Specification;

    public int getId() {
        return Id;
    }

    public String getModel() {
        return Model;
    }

    public String getName() {
        return Name;
    }

    public String getNumber() {
        return Number;
    }

    public String getRemark() {
        return Remark;
    }

    public String getSize() {
        return Size;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setModel(String Model) {
        this.Model = Model;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setNumber(String Number) {
        this.Number = Number;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public void setSize(String Size) {
        this.Size = Size;
    }

    public String getSpecification() {
        return Specification;
    }

    /**
     * The parameter name differs in case from the field, so no this. is needed, and the assignment
     * still targets the field.
     */
    public void setSpecification(String specification) {
        Specification = specification;
    }
}
