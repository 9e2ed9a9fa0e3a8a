/*
 * Wraps an HTML fragment in a page with a mobile viewport and CSS that stretches images and videos
 * to the full width, then loads it into a WebView against a base URL. Both overloads are static
 * and hold no state.
 */
package cn.evmerix.freelove.helper;

import android.webkit.WebView;

import cn.evmerix.freelove.R;

public class WebHelper {
    public static void webViewLoadData(String inputContent, WebView mWebView,String baseUrl, String textSize){
        // The page's onload script gives 12px left and right padding to every p element that
        // contains no img, iframe or video, so text is inset while media stays edge to edge. It
        // pads every element whose tag name is h in the same way. The CSS sets img and video to
        // width 100%, and images to auto height.
        String htmlContent ="<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\n" +
                "    <title></title>\n" +
                "    <style type=\"text/css\">\n" +
                "        body{\n" +
                "        margin:8px}\n" +
                "        img{\n" +
                "        height:auto;\n" +
                "        text-align:center;\n" +
                "        width:100%;\n" +
                "        max-width:100%;\n" +
                "        margin:0px\n" +
                "        }\n" +
                "        video{\n" +
                "        text-align:center;\n" +
                "        width:100%;\n" +
                "        margin:0px\n" +
                "        max-width:100%;\n" +
                "        }\n" +
                "a { color: #fff;padding: 10px }\n" +
                "    span {color:#fff;padding: 10px}\tp {color:#fff;padding: 10px}\n" +
                "\tbody {background-color: #fff;color: #fff;padding-bottom: 10px;}\n" +
                "    </style>\n" +
                "<script type=\"text/javascript\">\n" +
                "window.onload =function(){\n" +
                "    var list =  document.getElementsByTagName(\"p\");\n" +
                "       \n" +
                "      for (var i = 0; i < list.length; i++) {\n" +
                "           var  item = list[i];\n" +
                "            var has_img = item.getElementsByTagName('img');\n" +
                "            var has_iframe = item.getElementsByTagName('iframe');\n" +
                "            var has_video = item.getElementsByTagName('video');\n" +
                "            if(has_img.length>0||has_iframe.length>0||has_video.length>0){\n" +
                "               \n" +
                "            }else{\n" +
                "                 item.style.paddingLeft=\"12px\";\n" +
                "                  item.style.paddingRight=\"12px\";\n" +
                "            }\n" +
                "      }\n" +
                "       var list =  document.getElementsByTagName(\"h\");\n" +
                "           for (var i = 0; i < list.length; i++) {\n" +
                "             var  item = list[i];\n" +
                "               item.style.paddingLeft=\"12px\";\n" +
                "                  item.style.paddingRight=\"12px\";\n" +
                "           }\n" +
                "}\n" +
                "     \n" +
                "</script>\n" +
                "</head>\n" +
                "<body\">"+inputContent+"</body>\n" +
                "</html>";
        // Relative links and image paths inside the content resolve against baseUrl.
        mWebView.loadDataWithBaseURL(baseUrl, inputContent, "text/html", "utf-8", null);
    }

    /**
     * The CSS sets body margin to 0 and zeroes p margins, including WebKit's -webkit-margin-before
     * and -webkit-margin-after defaults, so paragraphs and full-width images sit flush with no
     * gaps. The text colour is #333333 on a #ffffff body.
     */
    public static void webViewLoadData(String inputContent, WebView mWebView,String baseUrl){
        String htmlContent ="<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\n" +
                "\t<title></title>\n" +
                "\n" +
                "\t  <style type=\"text/css\">\n" +
                "\t  body{\n" +
                "\t  \t background-color: #ffffff;margin: 0px;color: #333333;\n" +
                "\t  }\n" +
                "\t   p{\n" +
                "\t   \tmargin:0px;\n" +
                "\t\t-webkit-margin-before:0em;\n" +
                "\t\t-webkit-margin-after:0em;\n" +
                "\t\tpadding: 0px;\n" +
                "\t   }\n" +
                "\t   img{\n" +
                "\t   \twidth: 100%;\n" +
                "\t   \tmargin:0px;\n" +
                "\t   \ttext-align:center;\n" +
                "\t   }\n" +
                "\t   video{\n" +
                "\t   \twidth: 100%;\n" +
                "\t   \tmargin:0px;\n" +
                "\t   \ttext-align:center;\n" +
                "\t   }\n" +
                "  </style>\n" +
                "</head>\n" +
                "<body>"+inputContent+"</body>\n" +
                "</html>";
        // The colour 0 is fully transparent ARGB, so the WebView draws no colour of its own. The
        // view background is then set from R.color.common_background.
        mWebView. setBackgroundColor(0);
        mWebView.setBackgroundResource(R.color.common_background);
        // Relative paths in inputContent resolve against baseUrl.
        mWebView.loadDataWithBaseURL(baseUrl, htmlContent , "text/html", "utf-8", null);
    }
}
