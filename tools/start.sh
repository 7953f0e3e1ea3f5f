#!/usr/bin/env bash
# Starts the app under Robolectric against the server stand-in and prints the screen it reaches.
#   bash tools/start.sh                                  the launcher intent
#   bash tools/start.sh --component com.app.klikfilm.X   an activity
#   bash tools/start.sh --data klikfilm://video/1/2/0    a link, as Android delivers it
#   --extra key=value (repeatable; key=int:3 for a number), --seconds N (how long the app runs per screen)
# Where the machine can draw natively (Linux x86_64) the screen is also saved to target/screen.png.
set -euo pipefail
cd "$(dirname "$0")/.."
args=(); extras=""
while [ $# -gt 0 ]; do
  case "$1" in
    --component) args+=("-Dstart.component=$2"); shift 2 ;;
    --data) args+=("-Dstart.data=$2"); shift 2 ;;
    --extra) extras="${extras:+$extras,}$2"; shift 2 ;;
    --seconds) args+=("-Dstart.seconds=$2"); shift 2 ;;
    *) echo "unknown option $1" >&2; exit 2 ;;
  esac
done
method=run
[ "$(uname -s)-$(uname -m)" = "Linux-x86_64" ] && method=draw
mvn -B -q test -Pstart -Dtest="Launch#$method" -Dstart.extras="$extras" "${args[@]}" | grep -E '^\[(start|screen|server)\]'
