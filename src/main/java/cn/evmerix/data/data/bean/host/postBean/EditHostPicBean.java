/*
 * Request body listing a host's intro pictures, each given as an id and an image path.
 */
package cn.evmerix.data.data.bean.host.postBean;

import java.util.ArrayList;
import java.util.List;

public class EditHostPicBean {


    public List<IntroPicsBean> introPics;

    public EditHostPicBean() {
        // Starts empty instead of null, so pictures can be added straight after construction.
        introPics = new ArrayList<>();
    }

    public static class IntroPicsBean {

        public IntroPicsBean(int id, String image) {
            this.id = id;
            this.image = image;
        }

        public int id;
        public String image;
    }
}
