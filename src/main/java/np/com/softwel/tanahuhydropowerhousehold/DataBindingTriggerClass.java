package np.com.softwel.tanahuhydropowerhousehold;

import androidx.databinding.BindingBuildInfo;

/**
 * This class is a trigger to the Data Binding annotation processor. This class just needs to be
 * annotated by {@link BindingBuildInfo} for the annotation processor to run.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {}
