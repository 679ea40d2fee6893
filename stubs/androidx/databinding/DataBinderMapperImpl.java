// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data binding compiler
// generates for an app: the merged mapper that DataBindingUtil asks. It holds the app's mapper
// (whose collectDependencies() brings in the modules' mappers) and the mappers of the modules that
// no other mapper lists. They are named by class, as feature modules are, so each is loaded when
// a layout is first looked up.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.dornerio.tbapp.DataBinderMapperImpl");
        addMapper("com.dornerio.tbapp.onboarding.DataBinderMapperImpl");
        addMapper("com.dornerio.tbapp.search.DataBinderMapperImpl");
        addMapper("com.dornerio.tbapp.tb_super.DataBinderMapperImpl");
    }
}
