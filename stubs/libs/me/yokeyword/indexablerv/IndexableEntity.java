// Stands in for IndexableRecyclerView's IndexableEntity: what an IndexableLayout groups its entities by.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
